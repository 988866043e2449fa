/*
 * Two collectors turn a delete response into list and screen updates, one for
 * HospitalizationActivity and one for OtherActivity. When the result code is 1, each removes the
 * row at the given position from the activity's mdata, refreshes mAdapter, and swaps the list and
 * search bar for the empty view once no rows remain. Each then posts patientMoveEvent(1) on
 * EventBus. The first reads the code with checkResult and skips removal on an empty list, while
 * the second uses getResultCode and posts the event as sticky.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.view.View
import util.ResponseUtils
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.event.patientMoveEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class DeletePatientCollector(
    private val activity: HospitalizationActivity,
    private val position: Int
) : FlowCollector<BaseEntity> {

    override suspend fun emit(value: BaseEntity) {
        handleDeleteResult(value)
    }

    private suspend fun handleDeleteResult(m: BaseEntity) {
        val code = ResponseUtils.checkResult(m)
        if (code == 1) {
            // This guard only covers an empty list; a position outside 0 until size still throws
            // from removeAt.
            if (activity.mdata.size != 0) {
                activity.mdata.removeAt(position)
                activity.mAdapter?.notifyDataSetChanged()
            }

            if (activity.mdata.size == 0) {
                // rlSearch is hidden only together with initRc, so it stays as it is if initRc was
                // already gone.
                if (activity.binding.initRc.visibility != View.GONE) {
                    activity.binding.initRc.visibility = View.GONE
                    activity.binding.rlSearch.visibility = View.GONE
                }
                activity.binding.isempty.visibility = View.VISIBLE
            }
            // The event is posted on every success code, whether or not a row was removed.
            EventBus.getDefault().post(patientMoveEvent(1))
        }
    }
}

class OtherDeletePatientCollector(private val activity: OtherActivity, private val position: Int) :
    FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        //如果返回1 删除成功
        if (ResponseUtils.getResultCode(value) == 1) {
            // Unlike the other collector, there is no size check here, so removing from an empty
            // list throws.
            activity.mdata.removeAt(position)
            activity.mAdapter?.notifyDataSetChanged()
            if (activity.mdata.size == 0) {
                if (activity.binding.initRc.visibility != View.GONE) {
                    activity.binding.initRc.visibility = View.GONE
                    activity.binding.rlSearch.visibility = View.GONE
                }
                activity.binding.isempty.visibility= View.VISIBLE
            }
            // A sticky post is kept by EventBus, so a subscriber that registers later still
            // receives this last event.
            EventBus.getDefault().postSticky(patientMoveEvent(1))
        }
    }


}
