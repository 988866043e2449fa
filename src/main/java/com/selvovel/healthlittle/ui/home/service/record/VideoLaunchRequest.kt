/*
 * Posts the item's chat_id as an encrypted form to the doctor video endpoint, parses the reply as
 * TrtcModel and hands it to TrtcModelCollector.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

internal suspend fun ServiceDetailsActivity.requestVideoLaunch(item: NewServerInfoEntity.ResBean) {
    RxHttp.postEncryptForm(Api.CHAT_DOCTOR_VIDEO)
        .add("chatid", item.chat_id)
        .toFlow<TrtcModel>()
        .onStart { VideoShowLoading().run() }
        .onCompletion { VideoHideLoading().run() }
        .catch { VideoShowError(this@requestVideoLaunch).run(it) }
        .collect(TrtcModelCollector(this, item))
}
