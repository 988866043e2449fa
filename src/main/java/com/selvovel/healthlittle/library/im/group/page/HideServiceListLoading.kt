/*
 * Hides the shared Loading indicator, the counterpart of showServiceListLoading, as an extension
 * on a service-list flow collector.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatServiceList
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ChatServiceList>.hideServiceListLoading() {
    Loading.hideLoad()
}
