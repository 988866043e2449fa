/*
 * Coordinates one open group chat with the instant-messaging SDK. A single shared instance
 * registers itself for incoming messages and revoke notices when it is first created. A screen
 * then binds its ChatInfo, MessageListAdapter and click listener before using it. Sending,
 * revoking, deleting and history loading go through the SDK, and their callbacks write results
 * back into the bound adapter, the conversation list and the listener. Every public operation
 * first checks that all three bindings are present and does nothing otherwise, so bindData and
 * bindListener must both run with non-null values, and destroyChat or initKit makes the kit inert
 * again.
 */
package com.selvovel.healthlittle.im.group

import android.text.TextUtils
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.im.conversation.ConversationManagerKit
import com.selvovel.healthlittle.im.modules.ChatInfo
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.im.revoked.MessageRevokedManagerKit
import com.selvovel.library.utils.RxLogUtil
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * Acts both as the SDK message listener and as a revoke handler, so incoming messages and revoke
 * notices reach the same bound adapter that local sends update.
 */
class GroupChatManagerKit private constructor() : V2TIMAdvancedMsgListener(),
    MessageRevokedManagerKit.MessageRevokeHandler {

    /**
     * Group being shown; its id is the send target, the history query's group and the filter for
     * incoming messages.
     */
    private var mChatInfo: ChatInfo? = null
    private var messageListAdapter: MessageListAdapter? = null
    private var onChatUIClickListener: MessageLayout.OnChatUIClickListener? = null

    /**
     * Runs once, on first access to instance; no code here removes these registrations, so the
     * singleton stays subscribed even after destroyChat.
     */
    init {
        destroyChat()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this)
        MessageRevokedManagerKit.getInstance().addHandler(this)
    }

    /**
     * Clears the bindings and returns the same instance, so calls can chain as
     * initKit().bindData(...).bindListener(...).
     */
    fun initKit(): GroupChatManagerKit {
        destroyChat()
        return this
    }

    fun bindData(
        info: ChatInfo?,
        messageListAdapter: MessageListAdapter?
    ): GroupChatManagerKit {
        this.mChatInfo = info
        this.messageListAdapter = messageListAdapter
        return this
    }

    fun bindListener(listener: MessageLayout.OnChatUIClickListener?): GroupChatManagerKit {
        onChatUIClickListener = listener
        return this
    }

    /**
     * Only drops references; the SDK listeners stay registered, but safetyCall then stops every
     * callback from touching the dropped objects.
     */
    fun destroyChat() {
        mChatInfo = null
        onChatUIClickListener = null
        messageListAdapter = null
    }

    /**
     * The cached conversation is deleted for any group ID, but the screen is told to close only
     * when the ID matches the open chat; notifyGroupDismissed follows the same steps.
     */
    fun notifyKickedFromGroup(groupID: String) {
        if (!safetyCall()) {
            return
        }
        // 当这里停留在会话页面时，其实已经被踢出了群聊，本页面已经不合法，应该 onGroupDismissed
        ConversationManagerKit.instance.deleteGroupConversation(groupID)
        if (mChatInfo != null && groupID == mChatInfo!!.id) {
            onChatUIClickListener?.onGroupDismissed(groupID)
        }
    }

    fun notifyGroupDismissed(groupID: String) {
        if (!safetyCall()) {
            return
        }
        ConversationManagerKit.instance.deleteGroupConversation(groupID)
        if (mChatInfo != null && groupID == mChatInfo!!.id) {
            onChatUIClickListener?.onGroupDismissed(groupID)
        }
    }

    /**
     * The adapter row is removed only when MessageInfo.remove() reports success, so a failed
     * removal leaves the list unchanged; position must be the row of messageInfo.
     */
    fun deleteMessage(position: Int, messageInfo: MessageInfo?) {
        if (!safetyCall()) {
            return
        }
        if (messageInfo != null) {
            val remove = messageInfo.remove()
            if (remove) {
                messageListAdapter?.remove(position)
            }
        }
    }

    fun revokeMessage(messageInfo: MessageInfo?) {
        if (!safetyCall()) {
            return
        }
        V2TIMManager.getMessageManager()
            .revokeMessage(messageInfo?.timMessage, object : V2TIMCallback {
                // Clears asr, marks the row as revoked, reloads conversations and posts the
                // message's sequence number on the event bus.
                override fun onSuccess() {
                    if (messageInfo?.id != null) {
                        messageInfo.asr = ""
                        messageListAdapter?.updateMessageRevoked(messageInfo.id)
                    }
                    ConversationManagerKit.instance.loadConversation(true)
                    var seq: Long? = null
                    if (messageInfo != null) {
                        if (messageInfo.timMessage != null) seq =
                            messageInfo.timMessage.seq
                    }
                    EventBus.getDefault()
                        .post(Event(Event.MAIN_REVOKED_CODE, seq.toString()))
                }

                override fun onError(code: Int, desc: String) {
                    // REVOKE_TIME_OUT gets a fixed toast; any other code is shown as code=desc.
                    if (code == REVOKE_TIME_OUT) {
                        ToastUtil.toastLongMessage("消息发送已超过3分钟")
                    } else {
                        ToastUtil.toastLongMessage("撤回失败:$code=$desc")
                    }
                }
            })
    }


    /**
     * Sends to the bound group; retry chooses whether the adapter resends an existing row or
     * appends a new one.
     */
    fun sendMessage(message: MessageInfo?, retry: Boolean, callBack: GroupSendInfoCallBack?) {
        if (!safetyCall()) {
            return
        }
        // status 1: message is already being sent
        if (message == null || message.status == 1) {
            return
        }
        message.setSelf(true)
        message.setRead(true)
        message.setGroup(true)
        message.fromUser = V2TIMManager.getInstance().loginUser
        val timMessage = message.timMessage
        // The receiver argument is null and the group ID comes from mChatInfo, so the message goes
        // to the group; the returned message ID is then stored on message.
        val messageID = V2TIMManager.getMessageManager().sendMessage(
            timMessage,
            null,
            mChatInfo?.id,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    RxLogUtil.v(TAG, "sendMessage onSuccess:" + v2TIMMessage?.msgID)
                    if (callBack != null) {
                        callBack.onSuccess()
                    }
                    // Each outcome goes through updateMessageInfo, so the row's state follows the
                    // send result.
                    message.status=V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC

                    messageListAdapter?.updateMessageInfo(message)
                }

                override fun onError(code: Int, desc: String) {
                    if (callBack != null) {
                        // 9523 gets a fixed explanation and other codes are reported as code=desc;
                        // the message is marked failed whether or not a callback was given.
                        if (code == 9523) {
                            callBack.onError("请求包已进入待发送队列，等待进入系统的网络buffer超时，数据包较多或发送线程处理不过来，在回调错误码时检测到没有联网。")
                        } else {
                            callBack.onError("sendMessage fail:$code=$desc")
                        }
                    }
                    message.status=V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL

                    messageListAdapter?.updateMessageInfo(message)
                }

                override fun onProgress(progress: Int) {}
            })
        RxLogUtil.i(TAG, "sendMessage msgID:$messageID")
        message.id = messageID
        // types from 256 up are not shown as pending messages
        if (message.msgType < 256) {
            // Status 1 marks the message as in flight, which also makes a second sendMessage on it
            // return early.
            message.status = 1
            if (retry) {
                messageListAdapter?.resendMessageInfo(message)
            } else {
                messageListAdapter?.addMessageInfo(message)
            }
        }
    }

    fun loadChatMessages(callBack: GroupCallBack) {
        if (!safetyCall()) {
            return
        }
        // Requests up to 10 older cloud messages in a 24-hour window (24*60*60 = 86400 seconds)
        // starting from time 0.
        val option = V2TIMMessageListGetOption()
        option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
        option.getTimeBegin = 0
        option.getTimePeriod = (24 * 60 * 60).toLong()
        option.count = 10
        option.groupID = mChatInfo?.id
        V2TIMManager.getMessageManager().getHistoryMessageList(option,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                    // 清空群组的消息未读数（服务器）
                    V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                        String.format("group_%s", mChatInfo?.id),
                        0,
                        0,
                        object : V2TIMCallback {
                            override fun onSuccess() {}
                            override fun onError(code: Int, desc: String) {}
                        })

                    // The SDK list is copied before reversing, so [c, b, a] is passed on as [a, b,
                    // c]; messages that fail conversion are skipped.
                    val timMessageList = ArrayList(v2TIMMessages)
                    timMessageList.reverse() // 倒序
                    val msgInfos = ArrayList<MessageInfo>()
                    for (i in timMessageList.indices) {
                        val msg: MessageInfo? = MessageInfoUtil
                            .TIMMessage2GroupMessageInfo(timMessageList[i])
                        if (msg != null) {
                            msgInfos.add(msg)
                            // resend messages still marked as sending
                            if (msg.status == 1) {
                                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                                sendMessage(msg, true, null)
                            }
                        }
                    }
                    // An empty result and an SDK error both end in onNoData.
                    if (msgInfos.isEmpty()) {
                        callBack.onNoData()
                    } else {
                        callBack.onData(msgInfos)
                    }
                }

                override fun onError(code: Int, desc: String) {
                    callBack.onNoData()
                }
            })
    }

    interface GroupCallBack {
        fun onNoData()
        fun onData(data: ArrayList<MessageInfo>)
    }

    interface GroupSendInfoCallBack {
        fun onError(error: String)
        fun onSuccess()
    }

    /**
     * Called by MessageRevokedManagerKit when a message is revoked elsewhere; unlike the local
     * revoke path, only the row is updated.
     */
    override fun handleInvoke(msgID: String) {
        if (!safetyCall()) {
            return
        }
        messageListAdapter?.updateMessageRevoked(msgID)
    }

    /**
     * onNewMessage fires for every message that converts, including those from other groups and
     * non-group chats; only messages for the open group are added to the list, marked read and
     * have their server unread count cleared.
     */
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        if (!safetyCall()) {
            return
        }
        val info: MessageInfo? = MessageInfoUtil.TIMMessage2GroupMessageInfo(msg)
        if (info == null) {
            return
        }
        onChatUIClickListener?.onNewMessage(info)
        if (TextUtils.isEmpty(msg.groupID)) {
            // 此消息，并非群消息
            return
        }
        if (mChatInfo?.id != msg.groupID) {
            // 此消息，并非当前页面的群聊消息
            return
        }
        val groupID = msg.groupID
        messageListAdapter?.addNewMessageInfo(info)
        info.setRead(true)

        // 清空群组消息未读数（服务器）
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            String.format("group_%s", groupID), 0, 0, object : V2TIMCallback {
                override fun onSuccess() {}

                override fun onError(code: Int, desc: String) {}
            }
        )
    }

    /**
     * True only when chat info, adapter and listener are all bound; if any one is missing, every
     * public call and SDK callback becomes a no-op.
     */
    private fun safetyCall(): Boolean {
        if (messageListAdapter == null || onChatUIClickListener == null || mChatInfo == null) {
            return false
        }
        return true
    }

    companion object {
        const val MSG_PAGE_COUNT = 20
        internal const val TAG = "GroupChatManagerKit"
        /**
         * Lazily created shared instance; creating it also registers the SDK listeners through
         * init.
         */
        private var mKit: GroupChatManagerKit? = null
        /**
         * SDK error code that revokeMessage answers with its fixed time-limit toast.
         */
        private const val REVOKE_TIME_OUT = 6223

        @JvmStatic
        val instance: GroupChatManagerKit
            get() {
                return mKit ?: GroupChatManagerKit().also { mKit = it }
            }
    }
}
