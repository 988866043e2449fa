/*
 * Supplies an onCompletion handler that hides the loading indicator however the doctor-visit flow
 * ends, ignoring the cause.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import kotlinx.coroutines.flow.FlowCollector

context(GroupChatActivity)
private fun doctorVisitCompletion(): suspend FlowCollector<DoctorVisitEntity>.(cause: Throwable?) -> Unit = {
    Loading.hideLoad()
}
