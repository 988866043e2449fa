/*
 * Hides the shared loading indicator from any ChatTelEntity flow collector, ignoring the error
 * cause it receives.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatTelEntity

import kotlinx.coroutines.flow.FlowCollector

public suspend inline fun FlowCollector<ChatTelEntity>.hideLoadOnError(cause:Throwable?) {
    Loading.hideLoad()
}
