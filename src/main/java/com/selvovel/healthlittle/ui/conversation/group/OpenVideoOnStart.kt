/*
 * Shows the loader before the video request runs, from inside a flow's onStart block.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<TrtcModel>.openVideoOnStart() {
    Loading.showLoad()
}
