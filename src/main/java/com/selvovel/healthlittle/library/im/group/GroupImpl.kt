/*
 * Keeps the state of the one group chat that is open: the bound ChatInfo, a message listener and a
 * group listener. bindGroup wipes the earlier state through destroyChat and then stores the new
 * info. The listeners must be added after that, because every entry point guarded by safetyCall
 * returns early unless both listeners are set and the chat id is non-empty. loadChatMessages
 * fetches SDK history, parses it into MessageInfo and hands it to a GroupCallBack. onNewMessage
 * sends a message to the message listener only when it belongs to the bound group.
 * isShowMoreNewMsg and newMsgCount are read and written by the adapter.
 */
package com.selvovel.healthlittle.library.im.group

import android.text.TextUtils
import com.selvovel.healthlittle.library.im.IMImpl
import com.selvovel.healthlittle.library.im.group.listener.OnGroupListener
import com.selvovel.healthlittle.library.im.group.listener.OnMessageListener
import com.selvovel.healthlittle.library.im.group.model.ChatInfo
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.im.util.MessageUnreadCountUtil
import com.selvovel.healthlittle.library.im.util.ParseMessageUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.ArrayList

object GroupImpl {

    /**
     * Receives a loaded history page; onNoData covers both an SDK error and a page where no
     * message could be parsed.
     */
    interface GroupCallBack {
        fun onData(list: ArrayList<MessageInfo>)
        fun onNoData()
    }

    const val MAX_COUNT: Int = 20
    var msgListener: OnMessageListener? = null
    var groupListener: OnGroupListener? = null
    /**
     * When true, the adapter adds one to newMsgCount for each arriving message instead of
     * scrolling to the end; when false it resets newMsgCount to 0.
     */
    var isShowMoreNewMsg: Boolean = false
    var newMsgCount: Int = 0
    var mInfo: ChatInfo = ChatInfo()

    /**
     * The empty ChatInfo makes safetyCall fail until a new group is bound; newMsgCount is left as
     * it is.
     */
    fun destroyChat() {
        mInfo = ChatInfo()
        isShowMoreNewMsg = false
        msgListener = null
        groupListener = null
    }


    /**
     * This also clears both listeners, so addMessageListener and addListener have to be called
     * after bindGroup, never before.
     */
    fun bindGroup(info: ChatInfo): GroupImpl {
        destroyChat()
        this.mInfo = info
        return this
    }

    fun addMessageListener(msgListener: OnMessageListener): GroupImpl {
        this.msgListener = msgListener
        return this
    }

    fun addListener(listener: OnGroupListener): GroupImpl {
        groupListener = listener
        return this
    }

    /**
     * Calls for any other group than the bound one are ignored.
     */
    fun notifyKickedFromGroup(groupID: String) {
        if (!safetyCall()) return
        if (groupID != mInfo.id) return
        groupListener?.onGroupDismissed(groupID)
    }

    fun notifyGroupDismissed(groupID: String) {
        if (!safetyCall()) return
        if (groupID != mInfo.id) return
        groupListener?.onGroupDismissed(groupID)
    }

    fun loadChatMessages(callBack: GroupCallBack) {
        if (!safetyCall()) return
        // Up to 10 messages from time begin 0 with a 3 * 60 period, for the bound group id.
        val v2TIMMessageListGetOption = V2TIMMessageListGetOption()
        // cloud history, older messages
        v2TIMMessageListGetOption.setGetType(1)
        v2TIMMessageListGetOption.setGetTimeBegin(0)
        v2TIMMessageListGetOption.setGetTimePeriod((3 * 60).toLong())
        v2TIMMessageListGetOption.setCount(10)
        v2TIMMessageListGetOption.setGroupID(mInfo.id)

        V2TIMManager.getMessageManager().getHistoryMessageList(v2TIMMessageListGetOption, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                // The unread count is cleared on every successful fetch, even when the page turns
                // out empty.
                MessageUnreadCountUtil.cleanGroupUnreadCount(mInfo.id)

                val v2TIMMessageList = ArrayList(v2TIMMessages)
                // The SDK order is reversed before parsing; messages that ParseMessageUtil returns
                // as null are dropped.
                v2TIMMessageList.reverse()
                val result = ArrayList<MessageInfo>()
                for (i in 0 until v2TIMMessageList.size) {
                    val timMessage = v2TIMMessageList[i]
                    val msg = ParseMessageUtil.parseV2TIMMessage(timMessage)
                    if (msg != null) {
                        result.add(msg)
                        // resend messages whose sending failed
                        if (msg.status == 1) {
                            // The status is rewritten on the same object that is already in
                            // result, so the caller gets the send-fail status while
                            // sendRetryMessage runs.
                            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                            IMImpl.sendRetryMessage(msg, true)
                        }
                    }
                }
                if (result.isEmpty()) {
                    callBack.onNoData()
                    return
                }
                callBack.onData(result)
            }

            override fun onError(code: Int, desc: String) {
                callBack.onNoData()
            }
        })
    }

    fun onNewMessage(msg: MessageInfo) {
        if (!safetyCall()) return
        // Only messages of the bound group reach the message list; groupListener still hears about
        // messages from every group.
        if (!TextUtils.isEmpty(msg.groupID) && mInfo.id == msg.groupID) {
            msgListener?.addNewMessageInfo(msg)
            MessageUnreadCountUtil.cleanGroupUnreadCount(msg.groupID)
        }
        groupListener?.onNewMessage(msg)
    }

    fun safetyCall(): Boolean {
        // All three conditions must hold, so a chat without both listeners ignores every
        // notification and load request.
        if (msgListener != null && groupListener != null && !StrUtil.isEmpty(mInfo.id)) {
            return true
        }
        return false
    }

}
