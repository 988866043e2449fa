/*
 * Flow start hook that shows the loading indicator before the call-popup result arrives.
 */
package com.selvovel.healthlittle.ui.patient

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<IspopupsEntitiy>.telStartLoading() {
    Loading.showLoad()
}
