/*
 * Error action for the service-list flow that passes the throwable to the activity's
 * showThrowableHttpDialog and, unlike ServiceListErrorHandler, leaves the loading indicator
 * untouched.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.ChatServiceList

import kotlinx.coroutines.flow.FlowCollector

class ServiceListThrowableHandler(private val chatActivity: GroupChatActivity) :
    suspend FlowCollector<ChatServiceList>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatServiceList>, throwable: Throwable) {
        chatActivity.showThrowableHttpDialog(throwable)
    }
}
