/*
 * Flow onStart handler for AppImCodeServiceList requests that shows the shared loading indicator
 * before the upstream runs; SendStopLoadingAction hides it.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AppImCodeServiceList
import kotlinx.coroutines.flow.FlowCollector

/**
 *  发送前提示正在加载
 */
class SendStartLoadingAction : suspend FlowCollector<AppImCodeServiceList>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppImCodeServiceList>) {
        Loading.showLoad()
    }

}
