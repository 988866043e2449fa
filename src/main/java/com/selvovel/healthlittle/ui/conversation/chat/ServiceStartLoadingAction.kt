/*
 * Flow onStart handler for BaseEntity requests that shows the shared loading indicator before
 * emission; ServiceStopLoadingAction hides it.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 *   Desc: 请求开始时显示加载
 */
class ServiceStartLoadingAction :suspend FlowCollector<BaseEntity>.() -> Unit  {
    override suspend fun invoke(collector: FlowCollector<BaseEntity>) {
        Loading.showLoad()
    }
}
