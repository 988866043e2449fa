/*
 * Routes a failure from an IspopupsEntitiy flow to the activity's throwable dialog, passing on
 * only the throwable.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.IspopupsEntitiy

import kotlinx.coroutines.flow.FlowCollector

suspend fun GroupChatActivity.showCatchError(
    collector: FlowCollector<IspopupsEntitiy>,
    throwable: Throwable
) {
    showThrowableHttpDialog(throwable)
}
