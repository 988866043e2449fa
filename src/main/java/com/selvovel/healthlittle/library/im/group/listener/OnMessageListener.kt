/*
 * Callbacks that update, add, revoke or resend messages in a list. Each has an empty default body,
 * so implementers override only what they need.
 */
package com.selvovel.healthlittle.library.im.group.listener

import com.selvovel.healthlittle.library.im.group.model.MessageInfo

interface OnMessageListener {
    fun updateMessageInfo(msg: MessageInfo){}

    fun updateMessageRevoked(msgId: String) {}

    fun addMessageInfo(messageInfo: MessageInfo){}

    fun addNewMessageInfo(messageInfo: MessageInfo){}

    fun resendMessageInfo(messageInfo: MessageInfo){}
}
