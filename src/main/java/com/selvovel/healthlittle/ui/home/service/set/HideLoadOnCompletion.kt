/*
 * Shaped as an onCompletion action for ServerNewEntity flows; hides the loading indicator,
 * ignoring any cause.
 */
package com.selvovel.healthlittle.ui.home.service.set

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ServerNewEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ServerNewEntity>.hideLoadOnCompletion(cause: Throwable?){
    Loading.hideLoad()
}
