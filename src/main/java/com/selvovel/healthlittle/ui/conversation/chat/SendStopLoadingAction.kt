/*
 * Flow onCompletion handler for AppImCodeServiceList requests that hides the loading indicator
 * whatever the outcome; the cause, null on normal completion, is ignored.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AppImCodeServiceList
import kotlinx.coroutines.flow.FlowCollector

/**
 *  发送完成，关闭加载
 */
class SendStopLoadingAction : suspend FlowCollector<AppImCodeServiceList>.(Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppImCodeServiceList>, e: Throwable?) {
        Loading.hideLoad()
    }

}
