/*
 * Keeps the state of the one group chat on screen as a process-wide singleton and routes IM events
 * to it. A screen calls bindGroup first, which wipes the previous chat. It must then register both
 * listeners, because safetyCall rejects every event and load until msgListener, groupListener and
 * a non-empty group id are all present. loadChatMessages pulls a page of older server messages and
 * hands them, parsed and reversed, to a GroupCallBack. onNewMessage and the kick and dismiss
 * notifiers check incoming events against mInfo.id before calling the listeners.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.text.TextUtils
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.im.util.ConversationMessageUtil
import com.selvovel.healthlittle.im.util.ParseMessageUtil
import com.selvovel.healthlittle.ui.conversation.group.listener.OnGroupListener
import com.selvovel.healthlittle.ui.conversation.group.listener.OnMessageListener
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback

object GroupImpl {
    var groupListener: OnGroupListener? = null

    var mInfo = ChatInfo()
    var isShowMoreNewMsg = false

    /**
     * MessageListAdapter reads and changes this. It counts messages appended while
     * isShowMoreNewMsg is true, and destroyChat does not reset it.
     */
    var newMsgCount: Int = 0

    var msgListener: OnMessageListener? = null

    const val MAX_COUNT = 20

    /**
     * bindGroup also calls this, so any listener registered before bindGroup is lost.
     */
    fun destroyChat() {
        mInfo = ChatInfo()
        isShowMoreNewMsg = false
        msgListener = null
        groupListener = null
    }

    fun bindGroup(info: ChatInfo): GroupImpl {
        destroyChat()
        mInfo = info
        return this
    }

    fun addMessageListener(msgListener: OnMessageListener): GroupImpl {
        this.msgListener = msgListener
        return this
    }

    fun addListener(listener: OnGroupListener): GroupImpl {
        this.groupListener = listener
        return this
    }

    /**
     * A kick is handled the same as a dismissal: the listener gets onGroupDismissed, and only for
     * the bound group.
     */
    fun notifyKickedFromGroup(groupID: String) {
        if (!safetyCall()) {
            return
        }
        if (!TextUtils.equals(groupID, mInfo.id)) {
            return
        }
        groupListener?.onGroupDismissed(groupID)
    }

    fun notifyGroupDismissed(groupID: String) {
        if (!safetyCall()) {
            return
        }
        if (!TextUtils.equals(groupID, mInfo.id)) {
            return
        }
        groupListener?.onGroupDismissed(groupID)
    }

    fun loadChatMessages(callBack: GroupCallBack) {
        if (!safetyCall()) {
            return
        }
        val option = V2TIMMessageListGetOption()
        option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG //获取服务器较老数据
        option.getTimeBegin = 0
        option.getTimePeriod = 180
        // Each request asks for at most 10 of the server's older messages for mInfo.id.
        option.count = 10
        option.groupID = mInfo.id
        V2TIMManager.getMessageManager().getHistoryMessageList(
            option,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(code: Int, msg: String) {
                    callBack.onNoData()
                }

                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                    ConversationMessageUtil.cleanGroupUnreadCount(mInfo.id)
                    val newList = ArrayList(v2TIMMessages)
                    // The list passed to onData runs in the reverse of the order the SDK returned.
                    newList.reverse()//反转
                    val list1 = ArrayList<MessageInfo>()
                    for (i in newList.indices) {
                        val info = ParseMessageUtil.parseV2TIMMessage(newList[i])
                        if (info != null) {
                            list1.add(info)
                            // A history message still marked as sending is shown as failed and
                            // handed to IMImpl.sendRetryMessage.
                            if (info.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                                info.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                                IMImpl.sendRetryMessage(info, true)
                            }
                        }
                    }
                    // An SDK error and a page where nothing parses both end in onNoData.
                    if (list1.isEmpty()) {
                        callBack.onNoData()
                        return
                    }
                    callBack.onData(list1)
                }
            })
    }

    fun onNewMessage(msg: MessageInfo) {
        if (!safetyCall()) {
            return
        }
        // Only messages of the bound group reach msgListener and clear that group's unread count.
        // groupListener receives every message, whatever its group.
        if (!TextUtils.isEmpty(msg.groupID) && mInfo.id == msg.groupID) {
            msgListener?.addNewMessageInfo(msg)
            ConversationMessageUtil.cleanGroupUnreadCount(msg.groupID)
        }
        groupListener?.onNewMessage(msg)
    }


    fun safetyCall(): Boolean {
        return msgListener != null && groupListener != null && !StrUtil.isEmpty(mInfo.id)
    }


    interface GroupCallBack {
        fun onData(list: ArrayList<MessageInfo>)
        fun onNoData()
    }
}
