/*
 * Start handler for a ServerStatusEntity flow that shows the shared loading indicator before
 * collection begins.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ServerStatusEntity
import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<ServerStatusEntity>.showServiceDetailLoad() {
    Loading.showLoad()
}
