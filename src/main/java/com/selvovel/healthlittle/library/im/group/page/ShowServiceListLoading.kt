/*
 * Shows the shared Loading indicator as an extension on a service-list flow collector;
 * hideServiceListLoading hides it again.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatServiceList
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ChatServiceList>.showServiceListLoading() {
    Loading.showLoad()
}
