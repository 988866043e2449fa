/*
 * Error handler for a ProduceTabEntiy flow that passes the throwable to the activity's HTTP error
 * dialog, ignoring the collector.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.ProduceTabEntiy
import kotlinx.coroutines.flow.FlowCollector

class ThrowableDialogHandler(private val activity: DoctorRecordActivity) {
    suspend operator fun invoke(collector: FlowCollector<ProduceTabEntiy>, throwable: Throwable) {
        activity.showThrowableHttpDialog(throwable)
    }
}
