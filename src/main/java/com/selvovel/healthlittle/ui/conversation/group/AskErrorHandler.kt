/*
 * Shows an error from a BaseEntity flow in the activity's HTTP error dialog; the collector
 * parameter is never read.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal class AskErrorHandler(private val activity: GroupChatActivity) {

    suspend operator fun invoke(collector: FlowCollector<BaseEntity>, e: Throwable) {
        activity.showThrowableHttpDialog(e)
    }
}
