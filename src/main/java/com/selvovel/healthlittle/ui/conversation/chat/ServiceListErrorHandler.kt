/*
 * Error action for the service-list flow that only hides the shared Loading indicator; the
 * throwable is not inspected here.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatServiceList

import kotlinx.coroutines.flow.FlowCollector

class ServiceListErrorHandler:suspend FlowCollector<ChatServiceList>.(Throwable) -> Unit{
    override suspend fun invoke(collector: FlowCollector<ChatServiceList>, throwable: Throwable) {
        Loading.hideLoad()
    }
}
