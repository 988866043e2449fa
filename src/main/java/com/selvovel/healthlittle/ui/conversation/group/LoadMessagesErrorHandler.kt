/*
 * Handles a failed message load by showing the activity's HTTP error dialog for the throwable,
 * without emitting anything to the collector.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.MoreMessages
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMessagesErrorHandler(private val activity: GroupChatActivity) {
    suspend operator fun invoke(collector: FlowCollector<MoreMessages>, e: Throwable) {
        activity.showThrowableHttpDialog(e)
    }
}
