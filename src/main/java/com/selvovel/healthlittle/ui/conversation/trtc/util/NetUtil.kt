/*
 * Sends two encrypted form posts built from a call's data bean: one asks the server to mix the
 * room's video streams, the other records the chat's start and end time. Both do nothing when the
 * bean is null, and the server's reply is not passed back to the caller.
 */
package com.selvovel.healthlittle.ui.conversation.trtc.util

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel
import rxhttp.RxHttp

object NetUtil {

    /**合成视频流*/
    fun imVideoMix(bean: TrtcModel.DataBean?) {
        bean?.let {
            // Posts the room id taken from homeid, plus the chat id and inquiry id, as form
            // fields.
            RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_VIDE_MIX)
                .add("roomId", bean.homeid)
                .add("chatid", bean.chat_id)
                .add("inquiry_id", bean.inquiry_id)
                .toObservableString()
                .subscribe(
                    {
                    },
                    {

                    })
        }
    }

    /**定义聊天的 开始时间和结束时间*/
    fun imVideoTime(bean: TrtcModel.DataBean?) {
        bean?.let {
            RxHttp.postEncryptForm(Api.CHAT_DOCTOR_TIME)
                .add("inquiry_id", bean.inquiry_id)
                .toObservableString()
                .subscribe(
                    {
                    },
                    {

                    })
        }
    }
}
