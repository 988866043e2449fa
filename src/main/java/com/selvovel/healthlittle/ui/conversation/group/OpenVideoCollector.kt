/*
 * Turns the video-check response into user feedback: a plain tip, a confirm dialog, or the
 * server's reminder text. When the user confirms a dialog, the response data is turned back into
 * JSON and wrapped in a custom "LaunchVideoNew" message. That message is then handed to
 * GroupImpl.groupListener for sending, and nothing is sent if the listener is null. Every dialog
 * is shown on the activity passed in at construction.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.google.gson.Gson
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.im.util.MessageCreateUtil
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

internal class OpenVideoCollector(val activity: GroupChatActivity) : FlowCollector<TrtcModel> {
    override suspend fun emit(value: TrtcModel) {
        // Responses whose isSuccess() is not 1 are dropped without any message, and is_have values
        // other than 1, 2 or 3 also do nothing.
        if (value.isSuccess() == 1) {
            // is_have: 1 = no video service, 2 = may start a call, 3 = show the server's reminder
            when (value.data.is_have) {
                1 -> {
                    MsgTips.showNormalTip("暂无视频类服务")
                }
                2 -> {
                    // Ispopups selects the service-ended wording, which then varies only by
                    // is_online; without Ispopups, is_online alone chooses between a plain confirm
                    // and an offline warning.
                    if (value.data.Ispopups) {
                        activity.dialogShow(
                            (if (value.data.is_online == 1) {
                                "本次服务已结束，是否继续发起通话?"
                            } else {
                                "本次服务已结束,患者当前处于离线状态,可能无法正常接通?"
                            }),
                            "继续发起"
                        ) {
                            // All three confirm branches send the same payload, the whole data
                            // object as JSON, so any field added to it also reaches the message.
                            val json = Gson().toJson(value.data)
                            MessageCreateUtil.buildCustomMessage("LaunchVideoNew", json) {
                                GroupImpl.groupListener?.onSendNewMessage(it, false)
                            }
                        }
                    } else {
                        if (value.data.is_online == 1) {
                            activity.dialogShow(
                                "将通过视频方式对患者进行问诊?",
                                "确认发起"
                            ) {
                                val json = Gson().toJson(value.data)
                                MessageCreateUtil.buildCustomMessage("LaunchVideoNew", json) {
                                    GroupImpl.groupListener?.onSendNewMessage(it, false)
                                }
                            }
                        } else {
                            activity.dialogShow(
                                "患者当前处于离线状态,可能无法正常接通?",
                                "继续发起"
                            ) {
                                val json = Gson().toJson(value.data)
                                MessageCreateUtil.buildCustomMessage("LaunchVideoNew", json) {
                                    GroupImpl.groupListener?.onSendNewMessage(it, false)
                                }
                            }
                        }
                    }
                }
                3 -> {
                    MsgTips.showNormalTip(value.data.remind)
                }
            }
        }
    }
}
