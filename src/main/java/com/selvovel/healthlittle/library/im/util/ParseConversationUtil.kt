/*
 * Converts an SDK conversation into the ConversationInfo that the conversation list shows, or
 * returns null when the entry should be hidden. Input is rejected when it is null, when the last
 * message is missing or filtered out by status or element type, or when the conversation is
 * neither one-to-one nor group. Accepted entries copy the order key, ID, unread count, name and
 * avatar, and the last message parsed by ParseMessageUtil is attached. Any exception also yields
 * null, so callers only need a null check.
 */
package com.selvovel.healthlittle.library.im.util

import com.selvovel.healthlittle.library.im.conversation.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * 将IMSDK接口获取的会话，转换为 会话页面展示的会话结构
 */
object ParseConversationUtil {


    fun parseConversationMsg(conversation: V2TIMConversation?): ConversationInfo? {
        if (conversation == null)
            return null
        try {
            //最后一条消息为空，表示无历史记录
            if (conversation.lastMessage == null)
                return null
            //最后一条消息状态为4或没有消息元素，不要
            if (conversation.lastMessage.status == 4 ||
                conversation.lastMessage.elemType == 0)
                return null
            //会话类型不是单聊或者群聊，不要
            if (conversation.type != V2TIMConversation.V2TIM_C2C && conversation.type != V2TIMConversation.V2TIM_GROUP)
                return null
            val isGroup: Boolean = conversation.type == V2TIMConversation.V2TIM_GROUP
            //初步判定该条会话记录有效

            val c = ConversationInfo()
            //分页拉取会话列表所用到的分页顺位因子
            c.orderKey = conversation.orderKey
            //会话ID
            c.conversationId = conversation.conversationID
            //是否为群聊
            c.isGroup = isGroup
            //消息的未读数量
            c.unRead = conversation.unreadCount
            //会话的名称
            c.title = conversation.showName
            //如果是群，则代表群ID；对于单聊，则代表对方ID
            if (isGroup) {
                //群头像
                c.iconUrlList = conversation.faceUrl
                // For a group, id holds the group ID; for a one-to-one chat it holds the peer's
                // user ID, so read isGroup before using id.
                c.id = conversation.groupID
            } else {
                c.iconUrlList = conversation.faceUrl
                c.id = conversation.userID
            }
            //最后一条的消息
            val messageInfo = ParseMessageUtil.parseV2TIMMessage(conversation.lastMessage)
            // If the last message cannot be parsed, the conversation is still returned and
            // lastMessage keeps its default.
            if (messageInfo != null) {
                c.lastMessage = messageInfo
            }

            return c
        } catch (e: Exception) {
            return null
        }
    }
}
