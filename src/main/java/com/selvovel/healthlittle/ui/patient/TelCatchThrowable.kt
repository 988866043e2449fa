/*
 * Flow error hook that ignores the collector and shows the throwable in the activity's HTTP error
 * dialog.
 */
package com.selvovel.healthlittle.ui.patient

import com.selvovel.healthlittle.entity.IspopupsEntitiy
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<IspopupsEntitiy>.telCatch(activity: PatientDetailsActivity,e: Throwable) {
    activity.showThrowableHttpDialog(e)
}
