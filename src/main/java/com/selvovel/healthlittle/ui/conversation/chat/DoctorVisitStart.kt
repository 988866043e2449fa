/*
 * Supplies an onStart handler that shows the loading indicator before the doctor-visit flow begins
 * emitting.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import kotlinx.coroutines.flow.FlowCollector

context(GroupChatActivity)
private fun doctorVisitStart(): suspend FlowCollector<DoctorVisitEntity>.() -> Unit = {
    Loading.showLoad()
}
