/*
 * Start action for the service-list flow that shows the shared Loading indicator;
 * ServiceListErrorHandler hides that indicator again.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatServiceList

import kotlinx.coroutines.flow.FlowCollector

class ServiceListLoadingStart:suspend FlowCollector<ChatServiceList>.() -> Unit{
    override suspend fun invoke(collector: FlowCollector<ChatServiceList>) {
        Loading.showLoad()
    }
}
