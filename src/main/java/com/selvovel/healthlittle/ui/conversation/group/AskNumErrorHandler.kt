/*
 * Shows an error from an AskNumEntity flow in the activity's HTTP error dialog; the collector
 * parameter is never read.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.AskNumEntity
import kotlinx.coroutines.flow.FlowCollector

internal class AskNumErrorHandler(private val activity: GroupChatActivity) {

    suspend operator fun invoke(collector: FlowCollector<AskNumEntity>, e: Throwable) {
        activity.showThrowableHttpDialog(e)
    }
}
