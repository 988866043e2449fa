/*
 * Shows the shared loading dialog when a VersionEntity flow starts, before the request runs.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.VersionEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<VersionEntity>.showVersionLoad() {
    Loading.showLoad()
}
