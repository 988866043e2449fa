/*
 * Applies a successful contact deletion to AgencyActivity. It removes the row at the tapped
 * position from mdata, refreshes the adapter and switches to the empty view once the list is
 * empty. It then posts patientMoveEvent(1) on the default EventBus for any subscribers.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.view.View
import utils.ResponseUtils
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.event.patientMoveEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class DeleteResultCollector(
    private val activity: AgencyActivity,
    private val position: Int,
) : FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        handleDeleteResult(value)
    }

    private suspend fun handleDeleteResult(value: BaseEntity) {
        if (ResponseUtils.resultCode(value) == 1) {
            activity.mdata.removeAt(position)
            activity.mAdapter?.notifyDataSetChanged()
            if (activity.mdata.size == 0) {
                // The search bar is hidden together with the list only if the list was still
                // visible; the empty view is shown either way.
                if (activity.binding.initRc.getVisibility() != View.GONE) {
                    activity.binding.initRc.visibility = View.GONE
                    activity.binding.rlSearch.visibility = View.GONE
                }
                activity.binding.isempty.visibility = View.VISIBLE
            }
            EventBus.getDefault().post(patientMoveEvent(1))
        }
    }
}
