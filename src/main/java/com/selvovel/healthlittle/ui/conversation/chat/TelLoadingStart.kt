/*
 * Shows the shared Loading indicator when invoked on a flow of IspopupsEntitiy results, ignoring
 * the collector it receives.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IspopupsEntitiy

import kotlinx.coroutines.flow.FlowCollector

class TelLoadingStart:suspend FlowCollector<IspopupsEntitiy>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<IspopupsEntitiy>) {
        Loading.showLoad()
    }
}
