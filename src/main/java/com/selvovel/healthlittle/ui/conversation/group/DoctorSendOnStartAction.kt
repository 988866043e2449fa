/*
 * Calls Loading.showLoad for an AppImCodeServiceList flow; DoctorSendOnCompletionAction is the
 * counterpart that calls hideLoad.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AppImCodeServiceList
import kotlinx.coroutines.flow.FlowCollector

internal class DoctorSendOnStartAction {

    suspend operator fun invoke(collector: FlowCollector<AppImCodeServiceList>) {
        Loading.showLoad()
    }
}
