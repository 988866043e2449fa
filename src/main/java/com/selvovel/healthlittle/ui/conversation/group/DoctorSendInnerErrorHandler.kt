/*
 * Passes an error from a BaseEntity flow to the activity's HTTP error dialog, without emitting
 * anything through the collector.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal class DoctorSendInnerErrorHandler(private val activity: GroupChatActivity) {

    suspend operator fun invoke(collector: FlowCollector<BaseEntity>, e: Throwable) {
        activity.showThrowableHttpDialog(e)
    }
}
