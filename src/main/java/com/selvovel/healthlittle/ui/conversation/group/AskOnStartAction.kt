/*
 * Calls Loading.showLoad for a BaseEntity flow; AskOnCompletionAction is the counterpart that
 * calls hideLoad.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal class AskOnStartAction {

    suspend operator fun invoke(collector: FlowCollector<BaseEntity>) {
        Loading.showLoad()
    }
}
