/*
 * Connects the app to the Tencent IM SDK and relays its events to the rest of the app. initIMSDK
 * starts the SDK and registers listeners for connection, conversation sync, group, message,
 * push-notification and push-token events. Each listener forwards its event to MainEventImpl,
 * ConversationImpl, GroupImpl, C2CImpl or PushTokenManager. connectState and syncState keep the
 * latest state reported by those callbacks. Outgoing messages go through sendNewMessage or
 * sendRetryMessage into sendMessage, which sends to a group id and keeps GroupImpl's message list
 * in step. unInit logs out and opens the login screen; the kicked-offline and expired-signature
 * callbacks both end there.
 */
package com.selvovel.healthlittle.library.im

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.DevelopManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.library.im.common.IMConfig
import com.selvovel.healthlittle.library.im.c2c.C2CImpl
import com.selvovel.healthlittle.library.im.conversation.ConversationImpl
import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.im.util.ParseMessageUtil
import com.selvovel.healthlittle.library.im.util.ParseNewMessageEventUtil
import com.selvovel.healthlittle.library.push.PushTokenManager
import com.selvovel.healthlittle.ui.MainEventImpl
import com.selvovel.healthlittle.ui.SplashActivity
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.ITUINotification
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback

object IMImpl {
    /**
     * Uses the same codes the callbacks pass on: 0 connecting, 1 connected, -1 failed. It starts
     * at 1, so a read made before the first callback reports connected.
     */
    var connectState = 1
    /**
     * Conversation sync state with the same codes: 0 syncing, 1 finished, -1 failed. It also
     * starts at 1 until the SDK reports otherwise.
     */
    var syncState = 1

    /**
     * Must run before any send, because sendMessage and the login-user checks use the V2TIMManager
     * that is set up here. IMConfig.initPath runs before initSDK.
     */
    fun initIMSDK(context: Context) {
        IMConfig.initPath()
        val config = V2TIMSDKConfig().apply {
            logLevel = V2TIMSDKConfig.V2TIM_LOG_DEBUG
        }
        // The SDK app id comes from DevelopManager, so the debug or release choice made there
        // decides which IM application this client joins.
        V2TIMManager.getInstance().initSDK(context, DevelopManager.sDevelopManager.getSDKAppID(), config)
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onConnecting() {
                connectState = 0
                // Both the home and conversation listeners get the same code and text. Either one
                // may be null, and the safe call then skips it.
                MainEventImpl.homeListener?.onIMConnectState(0, "连接中...")
                MainEventImpl.conversationListener?.onIMConnectState(0, "连接中...")
            }

            override fun onConnectSuccess() {
                connectState = 1
                MainEventImpl.homeListener?.onIMConnectState(1, "")
                MainEventImpl.conversationListener?.onIMConnectState(1, "")
            }

            override fun onConnectFailed(code: Int, error: String) {
                connectState = -1
                MainEventImpl.homeListener?.onIMConnectState(-1, "连接失败")
                MainEventImpl.conversationListener?.onIMConnectState(-1, "连接失败")
            }

            /*出现此情况是您的账号被顶下线，出现此情况时请检查是否已在其它设备登录了此帐号*/
            override fun onKickedOffline() {
                // Type 3 and type 2 (expired signature, below) are passed as the "type" extra to
                // LoginActivity, so the login screen can tell the two logout causes apart.
                unInit(3, "您的帐号已在其它设备登录")
            }

            /*登录凭证已过期，需要重新登录*/
            override fun onUserSigExpired() {
                unInit(2, "登陆已过期请重新登陆,代码0002")
            }
        })
        V2TIMManager.getConversationManager()
            .addConversationListener(object : V2TIMConversationListener() {
                override fun onSyncServerStart() {
                    syncState = 0
                    MainEventImpl.conversationListener?.onConversationSyncState(
                        0, "连接中..."
                    )
                }

                override fun onSyncServerFinish() {
                    syncState = 1
                    MainEventImpl.conversationListener?.onConversationSyncState(
                        1, "聊天列表"
                    )
                }

                override fun onSyncServerFailed() {
                    syncState = -1
                    MainEventImpl.conversationListener?.onConversationSyncState(-1, "连接失败")
                }

                override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                    // New and changed conversations go through the same refresh path.
                    ConversationImpl.onRefreshConversation(conversationList)
                }

                override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
                    ConversationImpl.onRefreshConversation(conversationList)
                }
            })
        // Only dismissal, recycling and kicks of the current user change app state; the other
        // group callbacks are empty.
        V2TIMManager.getInstance().addGroupListener(object : V2TIMGroupListener() {
            override fun onMemberInfoChanged(
                groupID: String, v2TIMGroupMemberChangeInfoList: List<V2TIMGroupMemberChangeInfo>
            ) {

            }

            override fun onGrantAdministrator(
                groupID: String,
                opUser: V2TIMGroupMemberInfo,
                memberList: List<V2TIMGroupMemberInfo>
            ) {

            }

            override fun onRevokeAdministrator(
                groupID: String,
                opUser: V2TIMGroupMemberInfo,
                memberList: List<V2TIMGroupMemberInfo>
            ) {

            }

            override fun onQuitFromGroup(groupID: String) {

            }

            override fun onReceiveJoinApplication(
                groupID: String, member: V2TIMGroupMemberInfo, opReason: String
            ) {

            }

            override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo) {
                Log.d("111232121swws", "群被解散回调")
                // The group's conversation is removed first, then GroupImpl is told the group is
                // gone.
                ConversationImpl.deleteGroupConversation(groupID)
                GroupImpl.notifyGroupDismissed(groupID)
            }

            override fun onGroupCreated(groupID: String) {

            }

            override fun onGroupInfoChanged(
                groupID: String, changeInfos: List<V2TIMGroupChangeInfo>
            ) {

            }

            override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {

            }


            override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
                // memberList can name other users, so only a kick of the logged-in user acts. The
                // break stops the loop at the first match, so the deletion and notification run
                // once.
                for (member in memberList) {
                    if (member.userID == V2TIMManager.getInstance().loginUser) {
                        Log.d("111232121swws", "您已被踢出群")
                        ConversationImpl.deleteGroupConversation(groupID)
                        GroupImpl.notifyKickedFromGroup(groupID)
                        break
                    }
                }
            }

            override fun onReceiveRESTCustomData(groupID: String, customData: ByteArray) {

            }


            // A recycled group is handled the same way as a dismissed one.
            override fun onGroupRecycled(groupID: String, opUser: V2TIMGroupMemberInfo) {
                Log.d("111232121swws", "群被回收回调")
                ConversationImpl.deleteGroupConversation(groupID)
                GroupImpl.notifyGroupDismissed(groupID)
            }
        })
        V2TIMManager.getMessageManager()
            .addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
                override fun onRecvNewMessage(v2TIMMessage: V2TIMMessage?) {
                    /*收到了新消息*/
                    val messageInfo = ParseMessageUtil.parseV2TIMMessage(v2TIMMessage)
                    // Messages that ParseMessageUtil returns as null are dropped. Each parsed
                    // message goes to both GroupImpl and C2CImpl, and then to parseEvent with
                    // false; sendMessage passes true for its own sent messages.
                    if (messageInfo != null) {
                        GroupImpl.onNewMessage(messageInfo)
                        C2CImpl.onNewMessage(messageInfo)
                        ParseNewMessageEventUtil.parseEvent(messageInfo, false)
                    }
                }

                override fun onRecvMessageRevoked(
                    msgID: String?, operateUser: V2TIMUserFullInfo?, reason: String?
                ) {
                    /*消息被撤回*/
                    if (!StrUtil.isEmpty(msgID)) {
                        // An empty or null msgID is ignored. Otherwise the revoke goes to both the
                        // group message listener and the C2C adapter, and either may be null.
                        GroupImpl.msgListener?.updateMessageRevoked(StrUtil.toStr(msgID))
                        C2CImpl.c2CChatAdapter?.updateMessageRevoked(StrUtil.toStr(msgID))
                    }
                }
            })
        BackgroundTasks.initInstance()
        TUICore.registerEvent("TIMPushNotifyEvent",
            "TIMPushNotifyEvent",
            object : ITUINotification {
                override fun onNotifyEvent(
                    key: String?, subKey: String?, param: MutableMap<String, Any>?
                ) {
                    // Acts only when both key and subKey match and param is present. If "ext" is
                    // not a String, the cast throws and the catch silently drops the event. A
                    // missing ext is passed on as a null pushExt extra to SplashActivity.
                    if (key == "TIMPushNotifyEvent" && subKey == "TIMPushNotifyEvent" && param != null) {
                        try {
                            val ext = param["ext"] as String?
                            val intent = Intent(context, SplashActivity::class.java)
                            intent.putExtra("pushExt", ext)
                            AppManager.sAppManager.startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }
                }

            })
        // Asks the push service for its token once, at init. Only errorCode 0 with a bundle is
        // used, and a non-String "token" value is silently ignored by the catch.
        TUICore.callService(
            "TIMPushService",
            "getPushToken",
            null,
            object : TUIServiceCallback() {
                override fun onServiceCallback(errorCode: Int, errorMessage: String?, bundle: Bundle?) {
                    if (errorCode == 0 && bundle != null) {
                        try {
                            val pushToken = bundle["token"] as String?
                            PushTokenManager.sPushTokenManager.pushToken = pushToken
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        )
    }


    /**
     * retry decides, for group sends, whether the list entry is updated through resendMessageInfo
     * or added as a new item.
     */
    fun sendRetryMessage(msg: MessageInfo?, retry: Boolean = false, onSuccess: (() -> Unit)? = null, onError: ((String) -> Unit)? = null) {
        sendMessage(msg, retry, onSuccess, onError)
    }

    /**
     * Always a first send: retry is false, so a group send adds a new list item.
     */
    fun sendNewMessage(msg: MessageInfo?, onSuccess: (() -> Unit)? = null, onError: ((String) -> Unit)? = null) {
        sendMessage(msg, false, onSuccess, onError)
    }

    /**
     * Sends msg as a group message to the current group, or to msg.groupID, and updates
     * GroupImpl's list for sends to the current group. Status codes used here are 1 for sending
     * and 3 for failed.
     */
    private fun sendMessage(
        msg: MessageInfo?,
        retry: Boolean = false,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // 状态 1 为发送中，不重复发送
        if (msg == null || msg.status == 1) {
            return
        }

        val isGroupSend: Boolean
        // A send counts as a group send only when GroupImpl.safetyCall() passes and msg has no
        // group id or has the current one. Example: groupID empty and current group id "g1" gives
        // groupID "g1" and isGroupSend true. A groupID of "g2" while "g1" is open is still sent to
        // "g2", but with no list updates.
        if (GroupImpl.safetyCall() && (StrUtil.isEmpty(msg.groupID) || msg.groupID == GroupImpl.mInfo.id)) {
            msg.groupID = GroupImpl.mInfo.id
            isGroupSend = true
        } else {
            isGroupSend = false
        }
        // This is reached with an empty id only when there is no usable current group.
        if (StrUtil.isEmpty(msg.groupID)) {
            ToastUtil.toastLongMessage("发送失败:群id为空")
            return
        }
        msg.isSelf = true
        // isGroup is set to true for every send, and the SDK call below always passes a group id
        // with no receiver.
        msg.isGroup = true
        msg.fromUser = V2TIMManager.getInstance().loginUser
        val timMessage = msg.timMessage
        // The SDK returns the new message id at once, so msg.id is set before either callback
        // runs.
        msg.id = V2TIMManager.getMessageManager().sendMessage(timMessage, null, msg.groupID,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false,
            null, object : V2TIMSendCallback<V2TIMMessage?> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    val messageInfo = ParseMessageUtil.parseV2TIMMessage(v2TIMMessage)
                    // onSuccess is called only when the returned message parses; the list update
                    // and the parseEvent call need the same condition.
                    if (messageInfo != null) {
                        onSuccess?.invoke()
                        if (isGroupSend) {
                            GroupImpl.msgListener?.updateMessageInfo(messageInfo)
                        }
                        ParseNewMessageEventUtil.parseEvent(messageInfo, true)
                    }
                }

                override fun onError(code: Int, desc: String) {
                    // 调用onError回调并传递错误信息
                    if (onError != null) {
                        if (isGroupSend) {
                            ToastUtil.toastLongMessage("发送失败:" + code + "=" + desc)
                        }
                        onError("发送失败:" + code + "=" + desc)
                    } else {
                        ToastUtil.toastLongMessage("发送失败:" + code + "=" + desc)
                    }
                    // Only group sends mark the message as failed in the list, and they reuse the
                    // same msg object that was added to the list below.
                    if (isGroupSend) {
                        // 3 为发送失败
                        msg.status = 3
                        GroupImpl.msgListener?.updateMessageInfo(msg)
                    }
                }

                override fun onProgress(progress: Int) {}
            })

        // 仅类型值小于 64 的消息在列表中显示发送状态
        if (isGroupSend && msg.msgType < 64) {
            // These lines run after the SDK call returns, so the list entry is added or updated
            // with status 1 after the send has started.
            msg.status = 1
            if (retry) {
                GroupImpl.msgListener?.resendMessageInfo(msg)
            } else {
                GroupImpl.msgListener?.addMessageInfo(msg)
            }
        }
    }

    /*注销*/
    fun unInit(type: Int, desc: String?) {
        // The logout result is not awaited or checked, and the login screen opens right away.
        TUILogin.logout(object : TUICallback() {
            override fun onSuccess() {

            }

            override fun onError(errorCode: Int, errorMessage: String?) {
            }

        })
        // The intent is built from the application instance, so it does not depend on which
        // activity is in front.
        val intent = Intent(BaseApplication.instance, LoginActivity::class.java)
        intent.putExtra("msg", desc)
        intent.putExtra("type", type)
        AppManager.sAppManager.startActivity(intent)
    }
}
