package com.selvovel.healthlittle.ui.management.fenzu

import android.view.View
import utils.ResponseUtils
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.event.patientMoveEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

/**
 * Applies a successful delete to the list. The position must still point to the same row in mdata
 * as when the dialog opened.
 */
class DeletePatientCollector(private val activity: OtherActivity, private val position: Int) :
    FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        //如果返回1 删除成功
        if (ResponseUtils.getResultCode(value) == 1) {
            activity.mdata.removeAt(position)
            activity.mAdapter?.notifyDataSetChanged()
            if (activity.mdata.size == 0) {
                // When the last row goes, the list and search bar are hidden and the empty view is
                // shown.
                if (activity.binding.initRc.visibility != View.GONE) {
                    activity.binding.initRc.visibility = View.GONE
                    activity.binding.rlSearch.visibility = View.GONE
                }
                activity.binding.isempty.visibility= View.VISIBLE
            }
            // A sticky post, so subscribers that register later still receive the event.
            EventBus.getDefault().postSticky(patientMoveEvent(1))
        }
    }


}
