/*
 * Hides the loader whenever the video flow ends, on success, failure or cancellation alike.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<TrtcModel>.openVideoOnCompletion(e: Throwable?) {
    Loading.hideLoad()
}
