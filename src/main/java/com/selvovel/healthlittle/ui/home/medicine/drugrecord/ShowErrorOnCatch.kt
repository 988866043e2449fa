/*
 * Catch handler for a prescription list flow that reports the upstream exception through the
 * activity's HTTP error dialog and emits no substitute value, so collectors receive nothing.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.MyPrescriptionEntity

import kotlinx.coroutines.flow.FlowCollector

class ShowErrorOnCatch(private val activity: DoctorRecordActivity) : suspend (FlowCollector<MyPrescriptionEntity>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MyPrescriptionEntity>, cause: Throwable) {
        activity.showThrowableHttpDialog(cause)
    }
}
