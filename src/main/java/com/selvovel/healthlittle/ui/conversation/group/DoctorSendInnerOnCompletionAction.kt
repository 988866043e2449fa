/*
 * Calls Loading.hideLoad when a BaseEntity flow completes, with or without a throwable, undoing
 * DoctorSendInnerOnStartAction's showLoad.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal class DoctorSendInnerOnCompletionAction {

    suspend operator fun invoke(collector: FlowCollector<BaseEntity>, e: Throwable?) {
        Loading.hideLoad()
    }
}
