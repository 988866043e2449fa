/*
 * Extension on GroupChatActivity that reports an AskNumEntity flow error by handing the throwable
 * to showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.AskNumEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GroupChatActivity.askNumShowFailure(
    collector: FlowCollector<AskNumEntity>,
    e: Throwable
) {
    showThrowableHttpDialog(e)
}
