/*
 * Posts the chat id to the video endpoint and passes the parsed TrtcModel to OpenVideoCollector,
 * with a loader shown around the request.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun GroupChatActivity.openVideoLambda() {
    RxHttp.postEncryptForm(Api.CHAT_DOCTOR_VIDEO)
        .add("chatid", mChatInfo.id)
        .toFlow<TrtcModel>()
        .onStart { openVideoOnStart() }
        .onCompletion { openVideoOnCompletion(it) }
        .catch { openVideoCatch(it) }
        .collect(OpenVideoCollector(this))
}
