/*
 * Flow completion hook that hides the loading indicator, whether the flow ended normally or with
 * error e.
 */
package com.selvovel.healthlittle.ui.patient

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<IspopupsEntitiy>.telCompletion(e: Throwable?) {
    Loading.hideLoad()
}
