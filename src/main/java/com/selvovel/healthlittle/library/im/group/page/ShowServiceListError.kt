/*
 * Passes a failure from the service-list flow to host.showThrowableHttpDialog, so that
 * GroupChatActivity displays the error.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.entity.ChatServiceList
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ChatServiceList>.showServiceListError(host: GroupChatActivity, e: Throwable) {
    host.showThrowableHttpDialog(e)
}
