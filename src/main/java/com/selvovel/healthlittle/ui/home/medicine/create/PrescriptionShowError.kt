/*
 * Passes a failure of the prescription flow to the activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Array<Any?>>.prescriptionShowError(
    activity: CreatePrescriptionActivity,
    e: Throwable
) {
    activity.showThrowableHttpDialog(e)
}
