package com.selvovel.healthlittle.ui.conversation.group.listener

import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

/**
 * 消息相关的回调
 *
 */
interface OnMessageListener {
    /**
     * 加入一条消息实体
     * @param messageInfo
     */
    fun addMessageInfo(messageInfo: MessageInfo){}

    /**
     * 更新一条消息实体
     * @param msg
     */
    fun updateMessageInfo(msg: MessageInfo){}

    /**
     * 加入一条新消息实体
     * @param messageInfo
     */
    fun addNewMessageInfo(messageInfo: MessageInfo){}

    /**
     * 重新发送消息
     *
     * @param messageInfo 待发送的消息
     */
    fun resendMessageInfo(messageInfo: MessageInfo){}

    /**
     * 更新已撤回的消息
     *
     * @param msgId 已撤回消息的 id
     */
    fun updateMessageRevoked(msgId: String){}

}
