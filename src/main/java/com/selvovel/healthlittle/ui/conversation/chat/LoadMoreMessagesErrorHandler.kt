/*
 * Reports a failure from loading more history as a dialog on the activity.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.MoreMessages
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreMessagesErrorHandler(private val activity: GroupChatActivity) {

    /**
     * The collector argument is ignored.
     */
    suspend operator fun invoke(collector: FlowCollector<MoreMessages>, it: Throwable) {
        activity.showThrowableHttpDialog(throwable = it)
    }
}
