/*
 * Relays every message event it receives to the group chat activity's adapter with the same
 * argument, linking the message source to the list. While the activity's mAdapter is null, each
 * call does nothing.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.ui.conversation.group.listener.OnMessageListener
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

class EnterChatMessageListener(private  val activity: GroupChatActivity): OnMessageListener {
    override fun updateMessageInfo(msg: MessageInfo) {
        activity.mAdapter?.updateMessageInfo(msg)
    }

    override fun updateMessageRevoked(msgId: String) {
        activity.mAdapter?.updateMessageRevoked(msgId)
    }

    override fun resendMessageInfo(messageInfo: MessageInfo) {
        activity.mAdapter?.resendMessageInfo(messageInfo)
    }

    override fun addMessageInfo(messageInfo: MessageInfo) {
        activity.mAdapter?.addMessageInfo(messageInfo)
    }

    override fun addNewMessageInfo(messageInfo: MessageInfo) {
        activity.mAdapter?.addNewMessageInfo(messageInfo)
    }
}
