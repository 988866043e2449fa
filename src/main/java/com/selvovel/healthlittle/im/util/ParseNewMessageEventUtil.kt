/*
 * Reacts to new custom messages that carry video-call signals or system notices. parseEvent first
 * filters by message age, then branches on customType: launch types open a call through TRTCUtil,
 * and end or busy types go to TRTCImpl.listener only while a call is active. Dial types join a
 * running call or start one, and a SysMessage of type 1 shows a snackbar on the top activity. Each
 * branch passes on the "content" text from getCustomMsgContentStr, and any exception is swallowed.
 */
package com.selvovel.healthlittle.im.util

import android.view.View
import com.google.gson.Gson
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.entity.SystemInfo
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.ui.conversation.c2c.MessageChatActivity
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.trtc.TRTCImpl
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.selvovel.healthlittle.ui.conversation.trtc.util.TRTCUtil
import com.selvovel.healthlittle.utils.SnackBarUtil

/**
 * 解析新消息的事件
 */
object ParseNewMessageEventUtil {
    /**
     * 处理新消息中的视频通话和系统消息事件
     */
    fun parseEvent(msg: MessageInfo, isSelf: Boolean) {
        try {
            // msgTime is in seconds, like the left side. The isSelf parameter lets a message
            // through at any age; others must be under 90 seconds old, e.g. sent at 1000 it passes
            // at 1089 and is ignored at 1090.
            if (isSelf || ((System.currentTimeMillis() / 1000) - msg.msgTime) < 90) {
                if (msg.msgType == MessageType.MSG_TYPE_CUSTOM) {
                    when (msg.custom.customType) {
                        "LaunchVideoNew" -> {
                            val obj = msg.custom.obj
                            val contentStr = ParseCustomMessageUtil.getCustomMsgContentStr(obj)
                            TRTCUtil.openVideoCall(
                                    type = msg.custom.customType,
                                    content = contentStr)
                        }
                        "closeVideoNew", "hangUpVideoNew", "VideoBusy", "crVideoCancel", "crVideoEngagedLine" -> {
                            //不是自己发出的消息，并且正在通话中才处理
                            if (!msg.isSelf && TRTCUtil.isVideoCalling()) {
                                val obj = msg.custom.obj
                                val contentStr = ParseCustomMessageUtil.getCustomMsgContentStr(obj)
                                TRTCImpl.listener?.apply {
                                    this.onTrtcEvent(
                                            lastMsg = msg,
                                            type = msg.custom.customType,
                                            context = contentStr)
                                }
                            }
                        }
                        "dialvideo", "LaunchVideo_Patient" -> {
                            val obj = msg.custom.obj
                            val contentStr = ParseCustomMessageUtil.getCustomMsgContentStr(obj)
                            // During a call the dial signal is handed to the call's listener;
                            // otherwise it starts a new call.
                            if (TRTCUtil.isVideoCalling()) {
                                TRTCImpl.listener?.apply {
                                    this.onTrtcEvent(
                                            lastMsg = msg,
                                            type = msg.custom.customType,
                                            context = contentStr)
                                }
                            } else {
                                TRTCUtil.openVideoCall(
                                        type = msg.custom.customType,
                                        content = contentStr)
                            }
                        }
                        "crVideoOff" -> {
                            // Return ends parseEvent; nothing follows the when, so it acts like
                            // skipping this branch.
                            if (!TRTCUtil.isVideoCalling()) {
                                return
                            }
                            val obj = msg.custom.obj
                            val contentStr = ParseCustomMessageUtil.getCustomMsgContentStr(obj)
                            TRTCImpl.listener?.apply {
                                this.onTrtcEvent(
                                        lastMsg = msg,
                                        type = msg.custom.customType,
                                        context = contentStr)
                            }
                        }
                        "SysMessage" -> {
                            // System notices use a tighter 5-second window and are not shown while
                            // the chat or call screen is current. This check reads
                            // currentActivity, while the snackbar below uses topActivity.
                            if (((System.currentTimeMillis() / 1000) - msg.msgTime) < 5
                                    && AppManager.sAppManager.currentActivity !is MessageChatActivity
                                    && AppManager.sAppManager.currentActivity !is TRTCActivity) {
                                val obj = msg.custom.obj
                                val contentStr = ParseCustomMessageUtil.getCustomMsgContentStr(obj)
                                // Empty or malformed content ends in an exception, which the outer
                                // catch swallows.
                                val systemInfo = Gson().fromJson(contentStr, SystemInfo::class.java)
                                if (systemInfo.type == 1) {
                                    val currentActivity = AppManager.sAppManager.topActivity
                                    if (currentActivity != null) {
                                        // The window's content frame serves as the snackbar's
                                        // anchor view.
                                        val contentViewGroup = currentActivity.window.decorView.findViewById<View>(android.R.id.content)
                                        SnackBarUtil.showSnackBar(
                                                currentActivity,
                                                contentViewGroup,
                                                systemInfo.content.toString(),
                                                true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
