/*
 * Asks the server whether a video consultation can be started for the activity's chat and reacts
 * to the TrtcModel it returns. The request is an encrypted form POST that carries the chat id. A
 * loading indicator spans the request, and errors go to the activity's HTTP error dialog. Only a
 * response whose isSuccess() is 1 is acted on. is_have picks the branch: 1 and 3 only show a tip,
 * while 2 asks for confirmation in a dialog. Once the user confirms, the returned data is
 * serialised with Gson and sent as a "LaunchVideoNew" custom message through the group listener.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.google.gson.Gson
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.util.MessageCreateUtil
import com.selvovel.healthlittle.library.trtc.model.TrtcModel
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Being suspend, this must be called from a coroutine and returns only after the flow completes.
 */
suspend fun launchVideoCall(activity: GroupChatActivity){
    RxHttp.postEncryptForm(Api.CHAT_DOCTOR_VIDEO)
        .add("chatid",activity.mChatInfo.id)
        .toFlow<TrtcModel>()
        .onStart { Loading.showLoad() }
        .onCompletion { Loading.hideLoad() }
        .catch { activity.showThrowableHttpDialog(it) }
        .collect { it ->
            if (it.isSuccess() == 1) {
                // An is_have value other than 1, 2 or 3 falls through with no feedback, as does
                // any response that is not a success.
                when (it.data.is_have) {
                    1 -> MsgTips.showNormalTip("暂无视频类服务")
                    2 -> {
                        // Ispopups selects the wording for a service that has already ended, and
                        // is_online then only changes the text.
                        if (it.data.Ispopups){
                            // Only is_online equal to 1 counts as online; any other value gets the
                            // offline warning.
                            val s = if(it.data.is_online==1){
                                "本次服务已结束，是否继续发起通话?"
                            }else{
                                "本次服务已结束,患者当前处于离线状态,可能无法正常接通?"
                            }
                            activity.dialogShow(s,"继续发起"){
                                val s = Gson().toJson(it.data)
                                // The message is sent with false as the second flag, and nothing
                                // is sent if no group listener is registered when the callback
                                // fires.
                                MessageCreateUtil.buildCustomMessage("LaunchVideoNew", s){ info->
                                    val onGroupListener = GroupImpl.getGroupListener()
                                    onGroupListener?.onSendNewMessage(info,false)
                                }
                            }
                        }else{
                            // Without Ispopups, an online patient gets a plain confirmation and
                            // any other state gets the offline warning; both paths send the same
                            // message.
                            if (it.data.is_online==1){
                                val s = "将通过视频方式对患者进行问诊?"
                                activity.dialogShow(s,"确认发起") {
                                    val s = Gson().toJson(it.data)
                                    MessageCreateUtil.buildCustomMessage("LaunchVideoNew", s){info->
                                        val onGroupListener = GroupImpl.getGroupListener()
                                        onGroupListener?.onSendNewMessage(info,false)
                                    }
                                }
                            }else{
                                val s = "患者当前处于离线状态,可能无法正常接通?"
                                activity.dialogShow(s,"继续发起") {
                                    val s = Gson().toJson(it.data)
                                    MessageCreateUtil.buildCustomMessage("LaunchVideoNew", s){ info->
                                        val onGroupListener = GroupImpl.getGroupListener()
                                        onGroupListener?.onSendNewMessage(info,false)
                                    }
                                }
                            }
                        }
                    }
                    3->{
                        // The server's remind text is shown as given.
                        MsgTips.showNormalTip(it.data.remind)
                    }
                }
            }
        }
}
