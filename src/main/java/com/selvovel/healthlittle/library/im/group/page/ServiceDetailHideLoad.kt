/*
 * Completion handler for a ServerStatusEntity flow that hides the shared loading indicator whether
 * or not the throwable is null.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ServerStatusEntity
import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<ServerStatusEntity>.hideServiceDetailLoad(it: Throwable?) {
    Loading.hideLoad()
}
