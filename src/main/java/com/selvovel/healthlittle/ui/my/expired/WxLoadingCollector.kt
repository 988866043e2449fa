/*
 * Adds an extension to a ReWxEntity flow collector that only shows the loading dialog and emits
 * nothing.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReWxEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ReWxEntity>.showWxLoading() {
    Loading.showLoad()
}
