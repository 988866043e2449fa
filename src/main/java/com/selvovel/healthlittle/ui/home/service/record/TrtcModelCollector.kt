/*
 * Reacts to the result of a video-call request for one service item: on a success result it
 * branches on is_have to show a tip or, after a confirmation dialog, start a call. Starting a call
 * serializes value.data to JSON with Gson and wraps it in an IM custom message of type
 * LaunchVideoNew. The message is addressed to the item's chat_id group. Only after the send
 * succeeds does it open TRTCActivity with that same JSON. The collector keeps just the activity
 * and item given at construction.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.content.Intent

import com.google.gson.Gson
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.im.util.MessageCreateUtil
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

/**
 * 视频通话结果流收集器
 */
internal class TrtcModelCollector(
    private val activity: ServiceDetailsActivity,
    private val item: NewServerInfoEntity.ResBean,
) : FlowCollector<TrtcModel> {
    /**
     * Called once per response emitted by the request flow; all UI work (dialogs, toasts, starting
     * the activity) goes through the held activity.
     */
    override suspend fun emit(value: TrtcModel) {
        // Any result other than 1 is dropped silently here; network errors never reach this point
        // because the flow's catch handles them upstream.
        if (value.isSuccess() == 1) {
            // 1 and 3 only show a tip, 2 starts a call; any other value does nothing.
            when (value.data.is_have) {
                1 -> MsgTips.showNormalTip("暂无视频类服务")
                2 -> {
                    // When Ispopups is true the previous service has ended, and is_online only
                    // changes the wording of the prompt.
                    if (value.data.Ispopups) {
                        //弹窗提示
                        val msg = if (value.data.is_online == 1) {
                            "本次服务已结束，是否继续发起通话?"
                        } else {
                            "本次服务已结束,患者当前处于离线状态,可能无法正常接通?"
                        }
                        // Nothing is sent unless the user confirms; cancelling the dialog leaves
                        // no trace.
                        activity.dialogShow(msg, "继续发起") {
                            //继续发起
                            val gson = Gson()
                            // The same JSON string is both the message payload and the content
                            // extra, so the peer and the local call screen receive identical data.
                            val json = gson.toJson(value.data)
                            MessageCreateUtil.buildCustomMessage("LaunchVideoNew", json) { msgInfo ->
                                msgInfo.groupID = item.chat_id
                                // The call screen opens only from the success callback, so a
                                // failed send shows the error text as a long toast and no call is
                                // started.
                                IMImpl.sendNewMessage(
                                    msgInfo,
                                    {
                                        val intent = Intent(activity, TRTCActivity::class.java)
                                        intent.putExtra("type", "LaunchVideoNew")
                                        intent.putExtra("content", json)
                                        activity.startActivity(intent)
                                    },
                                    { errMsg ->
                                        ToastUtil.toastLongMessage(errMsg)
                                    })
                            }
                        }
                    } else {
                        //直接发起
                        if (value.data.is_online == 1) {
                            // This confirm, send and launch sequence is repeated in all three
                            // branches; a change to one must be copied to the other two.
                            activity.dialogShow("将通过视频方式对患者进行问诊?", "确认发起") {
                                //直接通话
                                val gson = Gson()
                                val json = gson.toJson(value.data)
                                MessageCreateUtil.buildCustomMessage("LaunchVideoNew", json) { msgInfo ->
                                    msgInfo.groupID = item.chat_id
                                    IMImpl.sendNewMessage(
                                        msgInfo,
                                        {
                                            val intent = Intent(activity, TRTCActivity::class.java)
                                            intent.putExtra("type", "LaunchVideoNew")
                                            intent.putExtra("content", json)
                                            activity.startActivity(intent)
                                        },
                                        { errMsg ->
                                            ToastUtil.toastLongMessage(errMsg)
                                        })
                                }

                            }
                        } else {
                            // For an offline patient the user is warned but may still start the
                            // call.
                            activity.dialogShow("患者当前处于离线状态,可能无法正常接通?", "继续发起") {
                                val gson = Gson()
                                val json = gson.toJson(value.data)
                                MessageCreateUtil.buildCustomMessage("LaunchVideoNew", json) { msgInfo ->
                                    msgInfo.groupID = item.chat_id
                                    IMImpl.sendNewMessage(
                                        msgInfo,
                                        {
                                            val intent = Intent(activity, TRTCActivity::class.java)
                                            intent.putExtra("type", "LaunchVideoNew")
                                            intent.putExtra("content", json)
                                            activity.startActivity(intent)
                                        },
                                        { errMsg ->
                                            ToastUtil.toastLongMessage(errMsg)
                                        })
                                }
                            }
                        }
                    }
                }
                // The server-supplied remind text is shown as is.
                3 -> {
                    MsgTips.showNormalTip(value.data.remind)
                }
            }
        }
    }
}
