/*
 * Shows a failure from a history load as a dialog on the activity.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.MoreMessages
import kotlinx.coroutines.flow.FlowCollector

class LoadMessagesErrorHandler(private val activity: GroupChatActivity) {

    /**
     * The collector is unused, and nothing is emitted.
     */
    suspend operator fun invoke(collector: FlowCollector<MoreMessages>, it: Throwable) {
        activity.showThrowableHttpDialog(it)
    }
}
