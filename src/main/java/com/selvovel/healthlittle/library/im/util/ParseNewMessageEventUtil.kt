/*
 * Reacts to a newly received message by showing a system snackbar or by driving video-call
 * handling. Only custom messages of the gated type pass, and only if they are recent or self-sent.
 * Passing messages are dispatched on customType, and the "content" string is pulled out with
 * ParseCustomMessageUtil. The content then goes either to TRTCImpl.listener, when TRTCUtil reports
 * an active call, or to TRTCUtil.openVideoCall to start one. The outcome depends on shared state:
 * the current and top activity in AppManager, and the call flag in TRTCUtil. All exceptions are
 * swallowed, so a bad payload is simply ignored.
 */
package com.selvovel.healthlittle.library.im.util

import android.view.View

import com.google.gson.Gson
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.entity.SystemInfo
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.trtc.TRTCImpl
import com.selvovel.healthlittle.library.trtc.page.TRTCActivity
import com.selvovel.healthlittle.library.trtc.util.TRTCUtil
import com.selvovel.healthlittle.ui.conversation.system.MessageChatActivity
import com.selvovel.healthlittle.utils.SnackBarUtil

import org.json.JSONObject

object ParseNewMessageEventUtil {

    fun parseEvent(msg: MessageInfo, isSelf: Boolean) {
        // 只处理自己发出或90秒内收到的自定义消息
        if ((isSelf || (System.currentTimeMillis() / 1000 - msg.msgTime) < 90) && msg.msgType == 48) {
            try {
                when (msg.custom.customType) {
                    "SysMessage" -> {
                        // System notices use a much tighter window of under 5 seconds. They are
                        // also skipped while a MessageChatActivity or TRTCActivity is the current
                        // activity.
                        if (System.currentTimeMillis() / 1000 - msg.msgTime >= 5
                            || AppManager.sAppManager.currentActivity is MessageChatActivity || AppManager.sAppManager.currentActivity is TRTCActivity
                        )
                            return
                        val custom = ParseCustomMessageUtil.getCustomMsgContentStr(msg.custom.obj as JSONObject)
                        // When content is empty, Gson returns null and reading type throws;
                        // malformed content makes Gson throw. Either way the outer catch drops the
                        // notice.
                        val systemInfo = Gson().fromJson(custom, SystemInfo::class.java)
                        // Only notices whose type is 1 are shown, on the top activity's content
                        // view; all other types are ignored.
                        if (systemInfo.type == 1) {
                            val activity = AppManager.sAppManager.topActivity
                            if (activity != null) {
                                val view = activity.window.decorView.findViewById<View>(android.R.id.content)
                                SnackBarUtil.showSnackBar(activity, view, systemInfo.content.toString(), true)
                            }
                        }
                    }
                    "closeVideoNew", "hangUpVideoNew",
                    "VideoBusy", "crVideoCancel",
                    "crVideoEngagedLine" -> {
                        // This check reads msg.isSelf, not the isSelf parameter. These five
                        // signals are forwarded only when they come from the other side and a call
                        // is active. If the listener is null, the event is dropped.
                        if (msg.isSelf || !TRTCUtil.isVideoCalling())
                            return
                        val custom = ParseCustomMessageUtil.getCustomMsgContentStr(msg.custom.obj as JSONObject)
                        TRTCImpl.listener?.onTrtcEvent(msg, msg.custom.customType, custom)
                    }
                    "LaunchVideo_Patient" -> {
                        val custom = ParseCustomMessageUtil.getCustomMsgContentStr(msg.custom.obj as JSONObject)
                        // While a call is active, the launch request goes to the current call's
                        // listener instead of opening a new call.
                        if (TRTCUtil.isVideoCalling()) {
                            TRTCImpl.listener?.onTrtcEvent(msg, msg.custom.customType, custom)
                        } else {
                            TRTCUtil.openVideoCall(msg.custom.customType, custom)
                        }
                    }
                    "crVideoOff" -> {
                        // Unlike the group above, this type is forwarded even for self-sent
                        // messages, provided a call is active.
                        if (!TRTCUtil.isVideoCalling())
                            return
                        val custom = ParseCustomMessageUtil.getCustomMsgContentStr(msg.custom.obj as JSONObject)
                        TRTCImpl.listener?.onTrtcEvent(msg, msg.custom.customType, custom)
                    }
                    "LaunchVideoNew" -> {
                        val custom = ParseCustomMessageUtil.getCustomMsgContentStr(msg.custom.obj as JSONObject)
                        // This type opens a call without checking whether one is already active.
                        TRTCUtil.openVideoCall(msg.custom.customType, custom)
                    }
                    "dialvideo" -> {
                        val custom = ParseCustomMessageUtil.getCustomMsgContentStr(msg.custom.obj as JSONObject)
                        // This uses the same active-call routing as LaunchVideo_Patient.
                        if (TRTCUtil.isVideoCalling()) {
                            TRTCImpl.listener?.onTrtcEvent(msg, msg.custom.customType, custom)
                        } else {
                            TRTCUtil.openVideoCall(msg.custom.customType, custom)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
