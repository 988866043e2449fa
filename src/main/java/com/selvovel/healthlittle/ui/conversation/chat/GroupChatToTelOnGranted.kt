/*
 * Posts the chat id to Api.APP_Ispopups and runs toTelOnGrantedStart when collection begins. Any
 * failure is shown in the throwable dialog, and each parsed response goes to
 * GroupChatToTelCollector.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.IspopupsEntitiy

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp

import com.selvovel.healthlittle.dialog.apploading.Loading
import rxhttp.toFlow

internal suspend fun GroupChatActivity.toTelOnGranted() {
    RxHttp.postEncryptForm(Api.APP_Ispopups)
        .add("chatid", mChatInfo.id)
        .toFlow<IspopupsEntitiy>()
        .onStart(toTelOnGrantedStart())
        .onCompletion { Loading.hideLoad() }
        .catch { throwable ->
            showThrowableHttpDialog(throwable)
        }
        .collect(GroupChatToTelCollector(this))
}
