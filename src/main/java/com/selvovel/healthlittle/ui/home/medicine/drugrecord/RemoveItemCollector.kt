/*
 * Receives the delete response and updates the activity's record list only when isSuccess()
 * returns 1; any other result is ignored.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

class RemoveItemCollector(
    private val activity: DoctorRecordActivity,
    private val position: Int
) : FlowCollector<BaseEntity> {

    override suspend fun emit(value: BaseEntity) {
        if (value.isSuccess() == 1) {
            // Any exception from the list update is swallowed without being reported, including
            // the one !! throws when the adapter is null.
            try {
                // Deleting the last remaining item reloads the first page instead of removing it locally
                if (activity.drugRecordAdapter!!.data.size == 1) {
                    activity.postData(1)
                } else {
                    activity.drugRecordAdapter?.remove(position)
                }
            } catch (e: Exception) {
            }
        }
    }
}
