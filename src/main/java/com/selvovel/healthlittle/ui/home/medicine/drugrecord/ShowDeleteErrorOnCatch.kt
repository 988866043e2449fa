/*
 * Catch handler for the delete-record flow that shows the exception in the activity's HTTP error
 * dialog and emits nothing, so RemoveItemCollector is never reached.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

class ShowDeleteErrorOnCatch(private val activity: DoctorRecordActivity) : suspend (FlowCollector<BaseEntity>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseEntity>, cause: Throwable) {
        activity.showThrowableHttpDialog(cause)
    }
}
