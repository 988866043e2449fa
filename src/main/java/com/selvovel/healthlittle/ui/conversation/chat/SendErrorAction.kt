/*
 * Flow catch handler for AppImCodeServiceList requests that passes the thrown error to the
 * activity's HTTP error dialog and emits no value.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.AppImCodeServiceList
import kotlinx.coroutines.flow.FlowCollector

/**
 *  发送失败
 */
class SendErrorAction(private val activity:GroupChatActivity) : suspend FlowCollector<AppImCodeServiceList>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppImCodeServiceList>, e: Throwable) {
        activity.showThrowableHttpDialog(e)
    }

}
