/*
 * Extension on GroupChatActivity that reports a BaseEntity flow error by passing the throwable to
 * showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GroupChatActivity.imServiceNestedShowFailure(
    collector: FlowCollector<BaseEntity>,
    e: Throwable
) {
    showThrowableHttpDialog(e)
}
