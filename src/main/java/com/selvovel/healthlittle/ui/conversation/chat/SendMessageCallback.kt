/*
 * Handles the outcome of sending a group message. On success it scrolls the message list to the
 * end. If the sent message is a custom message for the current group whose JSON type is
 * LaunchVideoNew, it also opens TRTCActivity with that type and content. On failure it shows a
 * long toast with the error.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.content.Intent
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.im.group.GroupChatManagerKit
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.ui.conversation.trtc.TRTCActivity
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.tencent.imsdk.v2.V2TIMCustomElem
import org.json.JSONException
import org.json.JSONObject

class SendMessageCallback(private val msg: MessageInfo?, private val activity: GroupChatActivity): GroupChatManagerKit.GroupSendInfoCallBack {
    override fun onSuccess() {
        // Only the scroll is posted to the UI thread; the rest of the method runs on whichever
        // thread called onSuccess.
        BackgroundTasks.getInstance().runOnUiThread {
            activity.binding.chatMessageLayout.scrollToEnd()
        }
        try {
            // Only custom messages sent to this chat's group go further; plain text or image sends
            // stop here.
            if (msg != null && msg.timMessage != null
                && msg.timMessage.groupID.equals(activity.mChatInfo.id)
                && msg.timMessage.customElem != null
            ) {
                val customElem: V2TIMCustomElem = msg.timMessage.customElem
                val customData: ByteArray = customElem.data
                // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                val jsonData: String = String(customData)
                if (!AbStrUtil.isEmpty(jsonData)) {
                    try {
                        val jsonObject: JSONObject = JSONObject(jsonData)

                        val chatVideoType: String = jsonObject.optString("type")
                        val content: String = jsonObject.optString("content")
                        if (!AbStrUtil.isEmpty(chatVideoType) && chatVideoType == "LaunchVideoNew") {
                            // This check keeps a second TRTCActivity from starting if AppManager
                            // already finds one.
                            if (AppManager.sAppManager.findActivity(TRTCActivity::class.java) == null) {
                                val intent = Intent(activity, TRTCActivity::class.java)

                                intent.putExtra("type",chatVideoType)
                                intent.putExtra("content",content)
                                activity.startActivity(intent)
                            }

                        }
                    } catch (e: JSONException) {

                    }
                }
            }
        } catch (e: Exception) {

        }



    }

    override fun onError(error: String?) {

        ToastUtil.toastLongMessage("错误码:$error")
    }

}
