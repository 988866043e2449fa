/*
 * Catch handler for a chat server info flow that shows the upstream exception in the activity's
 * HTTP error dialog and emits nothing, so collection ends quietly.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.ChatServerInfoEntity

import kotlinx.coroutines.flow.FlowCollector

class ShowChatErrorOnCatch(private val activity: DoctorRecordActivity) : suspend (FlowCollector<ChatServerInfoEntity>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatServerInfoEntity>, cause: Throwable) {
        activity.showThrowableHttpDialog(cause)
    }
}
