package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

/**
 * 重发失败的消息: hands the message to the open chat's listener as a retry, as the other holders'
 * "重发" items do. Nothing happens while no chat is open.
 */
object MessageReSendImpl {
    fun send(msg: MessageInfo) {
        GroupImpl.groupListener?.onSendMessageClick(msg, true)
    }
}
