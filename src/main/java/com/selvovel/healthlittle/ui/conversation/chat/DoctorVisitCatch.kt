/*
 * Supplies a catch handler that reports a failed doctor-visit flow through the activity's error
 * dialog.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.DoctorVisitEntity
import kotlinx.coroutines.flow.FlowCollector

context(GroupChatActivity)
private fun doctorVisitCatch(): suspend FlowCollector<DoctorVisitEntity>.(Throwable) -> Unit = {
    showThrowableHttpDialog(it)
}
