/*
 * Completion handler for the ChatTelEntity flow that hides the loading indicator whatever e holds,
 * failure or not.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatTelEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ChatTelEntity>.hideToTelPostServeLoading(e: Throwable?) {
    Loading.hideLoad()
}
