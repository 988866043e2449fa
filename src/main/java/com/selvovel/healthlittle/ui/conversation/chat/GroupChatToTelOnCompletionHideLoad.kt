/*
 * Hides the shared loading indicator from any IspopupsEntitiy flow collector once it completes,
 * whatever the cause.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IspopupsEntitiy

import kotlinx.coroutines.flow.FlowCollector

public suspend inline fun FlowCollector<IspopupsEntitiy>.hideLoadOnCompletion(cause:Throwable?) {
    Loading.hideLoad()
}
