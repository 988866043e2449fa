/*
 * Flow onCompletion handler for BaseEntity requests that hides the loading indicator on success,
 * failure or cancellation, without inspecting the cause.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 *   Desc: 请求结束时关闭加载
 */
class ServiceStopLoadingAction : suspend FlowCollector<BaseEntity>.(Throwable?) -> Unit  {
    override suspend fun invoke(collector: FlowCollector<BaseEntity>, e: Throwable?) {
        Loading.hideLoad()
    }
}
