/*
 * Asks the server, by chat id, whether a video call can start, then acts on the answer. It either
 * sends a LaunchVideoNew custom message into the chat, possibly after a confirm dialog, or shows
 * the server's reminder text. A loading indicator covers the request, and errors go to the
 * activity's HTTP error dialog. load is a suspend function, so it must run inside a coroutine,
 * where the flow is collected.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.google.gson.Gson
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatViedoEntity
import com.selvovel.healthlittle.entity.CustomSendElem
import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class OpenVideoRequest(private val activity: GroupChatActivity) {

    suspend fun load(){
        RxHttp.postEncryptForm(Api.CHAT_DOCTOR_VIDEO)
            .add("chatid",activity.mChatInfo.id)
            .toFlow<ChatViedoEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { activity.showThrowableHttpDialog(it) }
            .collect{
                // Responses whose isSuccess is not 1 are ignored without any message.
                if (it.isSuccess==1){
                    // is_have 2 sends the call invite, 3 shows the remind text as a tip, and any
                    // other value does nothing.
                    when(it.data.is_have){
                        2 -> {
                            // The whole data object is carried as JSON content.
                            // SendMessageCallback checks sent custom data for the LaunchVideoNew
                            // type and its content to open TRTCActivity.
                            val content = Gson().toJson(it.data)
                            val msgInfo = MessageInfoUtil.buildCustomVdeoMessage(CustomSendElem("LaunchVideoNew", content))
                            // When Ispopups is true, the invite is sent only if the user taps 发起
                            // in the dialog; 取消 sends nothing.
                            if (it.data.Ispopups){

                                CommonDialog(activity).builder().setTitle("本次服务已结束，是否继续发起通话？")
                                    .setPositiveButton("发起"){
                                        if (activity.binding.chatInputLayout.messageHandler != null) {
                                            activity.binding.chatInputLayout.messageHandler?.sendMessage(msgInfo)
                                        }
                                    }
                                    .setNegativeButton("取消"){

                                    }.show()
                            }else{
                                if (activity.binding.chatInputLayout.messageHandler != null) {
                                    activity.binding.chatInputLayout.messageHandler?.sendMessage(msgInfo)
                                }
                            }

                        }
                        3 -> {
                            MsgTips.showNormalTip(it.data.remind)

                        }
                        else -> {

                        }
                    }
                }
            }
    }
}
