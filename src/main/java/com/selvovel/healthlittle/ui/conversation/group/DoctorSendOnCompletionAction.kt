/*
 * Calls Loading.hideLoad once an AppImCodeServiceList flow completes, whether normally or with a
 * throwable, and ignores both parameters.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AppImCodeServiceList
import kotlinx.coroutines.flow.FlowCollector

internal class DoctorSendOnCompletionAction {

    suspend operator fun invoke(collector: FlowCollector<AppImCodeServiceList>, e: Throwable?) {
        Loading.hideLoad()
    }
}
