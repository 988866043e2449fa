/*
 * Start handler for a chat server info flow that shows the loading indicator before the upstream
 * request runs; HideChatLoadingOnCompletion hides it.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatServerInfoEntity

import kotlinx.coroutines.flow.FlowCollector

class ShowChatLoadingOnStart : suspend (FlowCollector<ChatServerInfoEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatServerInfoEntity>) {
        Loading.showLoad()
    }
}
