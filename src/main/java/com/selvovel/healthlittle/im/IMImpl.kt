/*
 * IMImpl connects the app to the Tencent IM SDK. initIMSDK starts the SDK and registers listeners
 * for connection, conversation sync, group events, incoming messages and push notifications. Each
 * event is passed on to MainEventImpl, ConversationImpl, GroupImpl or C2CImpl. imLogin checks the
 * SDK login status and either logs in through TUILogin or goes straight to handleLoginSuccess;
 * imLogout clears listeners and opens LoginActivity. connectState and SyncState keep the last
 * reported state as -1, 0 or 1, and sendMessage sends each message as a group message, updating
 * the open group chat list when it matches.
 */
package com.selvovel.healthlittle.im

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.DevelopManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.UserInfo
import com.selvovel.healthlittle.im.common.IMConfig
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.im.interfaces.ImLister
import com.selvovel.healthlittle.im.interfaces.ListenerImpl
import com.selvovel.healthlittle.im.push.BuryPointToService
import com.selvovel.healthlittle.im.push.PushTokenManager
import com.selvovel.healthlittle.im.session.ConversationImpl
import com.selvovel.healthlittle.im.session.ConversationMarkImpl
import com.selvovel.healthlittle.im.util.ParseMessageUtil
import com.selvovel.healthlittle.im.util.ParseNewMessageEventUtil
import com.selvovel.healthlittle.ui.MainEventImpl
import com.selvovel.healthlittle.ui.SplashActivity
import com.selvovel.healthlittle.ui.conversation.c2c.C2CImpl
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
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

    // 初始化im sdk
    fun initIMSDK(context:Context){
        IMConfig.initPath()
        val sdkConfig = V2TIMSDKConfig()
        // Debug log level makes the SDK write detailed logs.
        sdkConfig.logLevel = V2TIMSDKConfig.V2TIM_LOG_DEBUG
        // The SDK app ID comes from DevelopManager; imLogin passes the same ID to TUILogin.login.
        V2TIMManager.getInstance().initSDK(context, DevelopManager.sDevelopManager.getSDKAppID(), sdkConfig)
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onConnecting() {
                // Codes used here and by both listeners: 0 is connecting, 1 is connected, -1 is
                // failed. Both listeners are nullable, so a screen that has not registered misses
                // the call, but connectState still records the state for later reads.
                connectState = 0
                MainEventImpl.homeListener?.onIMConnectState(
                    0,
                    "连接中..."
                )
                MainEventImpl.conversationListener?.onIMConnectState(
                    0,
                    "连接中..."
                )
            }

            override fun onConnectSuccess() {
                connectState = 1
                MainEventImpl.homeListener?.onIMConnectState(1, "")
                MainEventImpl.conversationListener?.onIMConnectState(
                    1,
                    ""
                )
            }

            override fun onConnectFailed(code: Int, error: String) {
                connectState = -1
                MainEventImpl.homeListener?.onIMConnectState(-1, "连接失败")
                MainEventImpl.conversationListener?.onIMConnectState(-1, "连接失败")
            }

            override fun onKickedOffline() {
                // imLogout type codes from this object: 3 means kicked by another device, 2 means
                // the user signature expired, 4 means login failed. The code reaches LoginActivity
                // as the "type" extra.
                imLogout(3, "您的帐号已在其它设备登录")
            }

            override fun onUserSigExpired() {
                imLogout(2, "登陆已过期请重新登陆,代码" + "0002")
            }
        })

        // SyncState uses the same -1, 0, 1 codes as connectState, but for the server conversation
        // sync.
        V2TIMManager.getConversationManager().addConversationListener(object : V2TIMConversationListener() {
            override fun onSyncServerStart() {
                SyncState = 0
                MainEventImpl.conversationListener?.onConversationSyncState(
                    0,
                    "连接中..."
                )
            }

            override fun onSyncServerFinish() {
                SyncState = 1
                MainEventImpl.conversationListener?.onConversationSyncState(
                    1,
                    "聊天列表"
                )
                // Runs after every finished sync; handleLoginSuccess also calls onImLoginSuccess,
                // so it can run more than once per session.
                ConversationMarkImpl.onImLoginSuccess()
            }

            override fun onSyncServerFailed() {
                SyncState = -1
                MainEventImpl.conversationListener?.onConversationSyncState(
                    -1,
                    "连接失败"
                )
            }

            override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                ConversationImpl.onRefreshConversation(conversationList)
            }

            override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
                ConversationImpl.onRefreshConversation(conversationList)
            }

            override fun onUnreadMessageCountChangedByFilter(filter: V2TIMConversationListFilter?, totalUnreadCount: Long) {
                // Only filtered counts for C2C or group conversations are passed on; a null filter
                // or any other conversation type is dropped.
                if (filter == null) return
                if (filter.conversationType == V2TIMConversation.V2TIM_C2C) {
                    ConversationImpl.c2cUnreadCountChanged(totalUnreadCount)
                } else if (filter.conversationType == V2TIMConversation.V2TIM_GROUP) {
                    ConversationImpl.groupUnreadCountChanged(totalUnreadCount)
                }
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                ConversationImpl.totalUnreadCountChanged(totalUnreadCount)
            }

        })
        // Called after the conversation listener is registered and before the group listener.
        ConversationMarkImpl.sdkInitPrepare()
        V2TIMManager.getInstance().addGroupListener(object : V2TIMGroupListener() {
            override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
                // Acts only when the logged-in user is among the kicked members; it stops at the
                // first match, so the conversation is deleted and GroupImpl notified once.
                for (info in memberList) {
                    if (info.userID == V2TIMManager.getInstance().loginUser) {
                        ConversationImpl.deleteConversation(groupID)
                        GroupImpl.notifyKickedFromGroup(groupID)
                        break
                    }
                }
            }

            override fun onQuitFromGroup(groupID: String) {
            }

            override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo) {
                ConversationImpl.deleteConversation(groupID)
                GroupImpl.notifyGroupDismissed(groupID)
            }

            // A recycled group is handled the same as a dismissed one: its conversation is removed
            // and GroupImpl gets the dismissed notice.
            override fun onGroupRecycled(groupID: String, opUser: V2TIMGroupMemberInfo) {
                ConversationImpl.deleteConversation(groupID)
                GroupImpl.notifyGroupDismissed(groupID)
            }

            override fun onGrantAdministrator(
                groupID: String,
                opUser: V2TIMGroupMemberInfo,
                memberList: List<V2TIMGroupMemberInfo>
            ) {
            }

            override fun onRevokeAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo,
                                               memberList: List<V2TIMGroupMemberInfo>) {
            }

            override fun onMemberInfoChanged(
                groupID: String,
                v2TIMGroupMemberChangeInfoList: List<V2TIMGroupMemberChangeInfo>
            ) {
            }

            override fun onGroupInfoChanged(groupID: String, changeInfos: List<V2TIMGroupChangeInfo>) {
            }

            override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
            }

            override fun onReceiveJoinApplication(groupID: String, member: V2TIMGroupMemberInfo, opReason: String) {
            }

            // 接收到 REST API 下发的自定义系统消息
            override fun onReceiveRESTCustomData(groupID: String, customData: ByteArray) {
            }

            override fun onGroupCreated(groupID: String) {
            }
        })

        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                // A message that ParseMessageUtil cannot turn into a MessageInfo is dropped. Each
                // parsed message goes to both GroupImpl and C2CImpl, then to the event parser with
                // false; sendMessage's success path passes true.
                val messageInfo = ParseMessageUtil.parseV2TIMMessage(msg)
                if (messageInfo != null) {
                    GroupImpl.onNewMessage(messageInfo)
                    C2CImpl.onNewMessage(messageInfo)
                    ParseNewMessageEventUtil.parseEvent(messageInfo, false)
                }
            }

            override fun onRecvMessageRevoked(msgID: String?, operateUser: V2TIMUserFullInfo?, reason: String?) {
                // Empty or null IDs are ignored; toStr gives the revoke handlers a non-null
                // String.
                if (StrUtil.isEmpty(msgID)) return
                GroupImpl.msgListener?.updateMessageRevoked(StrUtil.toStr(msgID))
                C2CImpl.c2CChatAdapter?.updateMessageRevoked(StrUtil.toStr(msgID))
            }
        })

        BackgroundTasks.initInstance()
        // A push click event is handled only when both key and subKey match. The "ext" value is
        // cast to String and sent to SplashActivity as "pushExt". If the value is not a String,
        // the cast throws, the catch swallows it, and no activity starts.
        TUICore.registerEvent("TIMPushNotifyEvent",
            "TIMPushNotifyEvent",
            ITUINotification { key, subKey, extraInfo ->
                if ("TIMPushNotifyEvent" == key && "TIMPushNotifyEvent" == subKey) {
                    if (extraInfo != null) {
                        try {
                            val obj = extraInfo["ext"]
                            val intent = Intent(context, SplashActivity::class.java)
                            intent.putExtra("pushExt", obj as String?)
                            AppManager.sAppManager.startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }
                }
            })

        // The push token is stored only when errorCode is 0 and a bundle is returned. A failed
        // cast is swallowed, so the stored token stays as it was.
        TUICore.callService("TIMPushService",
            "getPushToken",
            null,
            object : TUIServiceCallback() {
                override fun onServiceCallback(
                    errorCode: Int,
                    errorMessage: String?,
                    resultBundle: Bundle?
                ) {
                    if (0 == errorCode && resultBundle != null) {
                        try {
                            val token = resultBundle["token"] as String?
                            PushTokenManager.sPushTokenManager.pushToken = token
                        } catch (e: Exception) {
                        }
                    }
                }

            }
        )
    }

    // 登陆im
    fun imLogin(context: Context, info: UserInfo, imLister: ImLister) {
        // 判断登陆状态
        val loginStatus = V2TIMManager.getInstance().loginStatus
        // Only the logged-out and logged-in states are handled. In any other status, such as a
        // login in progress, nothing happens and imLister is never called.
        when (loginStatus) {
            V2TIMManager.V2TIM_STATUS_LOGOUT -> {
                // The loading dialog is hidden on both success and error, so it does not stay on
                // screen.
                Loading.showOtherLoad(2)
                TUILogin.login(context, DevelopManager.sDevelopManager.getSDKAppID(),
                    info.account_number,
                    info.sign,
                    object : TUICallback() {
                        override fun onSuccess() {
                            Loading.hideLoad()
                            handleLoginSuccess(context, imLister)
                        }

                        override fun onError(errorCode: Int, errorMessage: String?) {
                            Loading.hideLoad()
                            // A failed login logs out with type 4 and shows the error code in the
                            // LoginActivity message.
                            imLogout(4, "登陆失败请重新登陆,代码$errorCode")
                        }
                    })
            }

            V2TIMManager.V2TIM_STATUS_LOGINED -> {
                handleLoginSuccess(context, imLister)
            }
        }
    }

    /**
     * Shared by the fresh-login path and the already-logged-in path, so both run the same steps
     * before loginSuccess.
     */
    private fun handleLoginSuccess(context: Context, imLister: ImLister) {
        ConversationMarkImpl.onImLoginSuccess()
        BuryPointToService.tokenPushToServer(context)
        imLister.loginSuccess()
    }

    // 登出账号
    fun imLogout(type: Int, desc: String?) {
        // The logout result is ignored. The local cleanup below runs at once, without waiting for
        // either callback.
        TUILogin.logout(object : TUICallback() {
            override fun onError(errorCode: Int, errorMessage: String?) {
            }

            override fun onSuccess() {
            }
        })
        ConversationImpl.removeConversationPageCallback()
        ListenerImpl.removeAllListener()
        MainEventImpl.removeAll()
        ConversationMarkImpl.onImLogout()
        // BaseApplication.instance is used as the context because imLogout is called from SDK
        // callbacks that have no Activity.
        val intent = Intent(BaseApplication.instance, LoginActivity::class.java)
        intent.putExtra("msg", desc)
        intent.putExtra("type", type)
        AppManager.sAppManager.startActivity(intent)
    }

    /**
     * Both start at 1, so before the first SDK callback they read as connected and synced.
     */
    var connectState = 1
    var SyncState = 1

    /**
     * With retry set to true, sendMessage replaces the existing list entry through
     * resendMessageInfo instead of adding a new one.
     */
    fun sendRetryMessage(msg: MessageInfo?, retry: Boolean = false,
                         onSuccess: (() -> Unit)? = null, onError: ((String) -> Unit)? = null) {
        sendMessage(msg, retry, onSuccess, onError)
    }

    fun sendNewMessage(msg: MessageInfo?, onSuccess: (() -> Unit)? = null,
                       onError: ((String) -> Unit)? = null) {
        sendMessage(msg, false, onSuccess, onError)
    }

    private fun sendMessage(messageInfo: MessageInfo?, retry: Boolean = false, onSuccess: (() -> Unit)? = null,
                            onError: ((String) -> Unit)? = null) {
        // Null messages and messages already marked as sending are ignored, so tapping retry twice
        // does not send the same message twice.
        if (messageInfo == null) return
        if (messageInfo.status == MessageType.MSG_STATUS_SENDING) return
        var groupSend = false
        // groupSend is true only when GroupImpl.safetyCall() is true and the message has no group
        // ID or the open group's ID. Example: with open group "g1", a message with groupID ""
        // becomes "g1" and groupSend is true. A message with groupID "g2" is still sent to g2, but
        // groupSend stays false and the open list is not updated.
        if (GroupImpl.safetyCall() &&
            (StrUtil.isEmpty(messageInfo.groupID) || messageInfo.groupID == GroupImpl.mInfo.id)) {
            messageInfo.groupID = GroupImpl.mInfo.id
            groupSend = true
        }
        if (StrUtil.isEmpty(messageInfo.groupID)) {
            // 群id为空
            ToastUtil.toastLongMessage("发送失败:群id为空")
            return
        }
        messageInfo.isSelf = true
        // Every message from this path is sent as a group message: the receiver is null and only
        // groupID is given.
        messageInfo.isGroup = true
        messageInfo.fromUser = V2TIMManager.getInstance().loginUser
        val sendMessage = messageInfo.timMessage
        // The SDK returns the message ID right away, and it is stored before any callback runs.
        // Priority is 0, online-only is false, and there is no offline push info.
        messageInfo.id = V2TIMManager.getMessageManager().sendMessage(sendMessage, null,
            messageInfo.groupID, 0,
            false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    val msg = ParseMessageUtil.parseV2TIMMessage(v2TIMMessage)
                    if (msg != null) {
                        // onSuccess is called only when the returned message parses; if parsing
                        // gives null, neither the caller nor the list is told.
                        onSuccess?.invoke()
                        if (groupSend) {
                            GroupImpl.msgListener?.updateMessageInfo(msg)
                        }
                        ParseNewMessageEventUtil.parseEvent(msg, true)
                    }
                }

                override fun onError(code: Int, desc: String) {
                    // When the caller passes onError, a toast is shown only for group-list sends.
                    // With no onError, the toast is always shown.
                    if (onError != null) {
                        if (groupSend) ToastUtil.toastLongMessage("发送失败:$code=$desc")
                        onError("发送失败:$code=$desc")
                    } else {
                        ToastUtil.toastLongMessage("发送失败:$code=$desc")
                    }
                    // The failed status is set on the original MessageInfo; the list is refreshed
                    // with it only when groupSend is true.
                    messageInfo.status = MessageType.MSG_STATUS_SEND_FAIL
                    if (groupSend) {
                        GroupImpl.msgListener?.updateMessageInfo(messageInfo)
                    }
                }
            })

        // Types at or above MSG_TYPE_TIPS are still sent, but they are not marked as sending and
        // are not added to the list.
        if (messageInfo.msgType >= MessageType.MSG_TYPE_TIPS) return
        // The sending status is set after the send call is made; that is also what makes the check
        // at the top of this method block a second send.
        messageInfo.status = MessageType.MSG_STATUS_SENDING
        if (!groupSend) return
        // A retry replaces the existing entry in the chat list; a new message is added to it.
        if (retry) {
            GroupImpl.msgListener?.resendMessageInfo(messageInfo)
        } else {
            GroupImpl.msgListener?.addMessageInfo(messageInfo)
        }
    }
}
