/*
 * Shows an error raised by an AppImCodeServiceList flow in the activity's HTTP error dialog; the
 * collector parameter is never read.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.AppImCodeServiceList
import kotlinx.coroutines.flow.FlowCollector

internal class DoctorSendErrorHandler(private val activity: GroupChatActivity) {

    suspend operator fun invoke(
        collector: FlowCollector<AppImCodeServiceList>,
        e: Throwable,
    ) {
        activity.showThrowableHttpDialog(e)
    }
}
