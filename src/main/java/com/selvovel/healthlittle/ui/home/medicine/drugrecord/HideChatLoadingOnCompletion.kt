/*
 * Completion handler for a chat server info flow that hides the loading indicator however the flow
 * ended, since the cause is never checked.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatServerInfoEntity

import kotlinx.coroutines.flow.FlowCollector

class HideChatLoadingOnCompletion : suspend (FlowCollector<ChatServerInfoEntity>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatServerInfoEntity>, cause: Throwable?) {
        Loading.hideLoad()
    }
}
