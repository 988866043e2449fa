/*
 * Turns IM SDK conversations into ConversationInfo items for the list, dropping any conversation
 * that has no usable last message or is neither one-to-one nor group. Both public methods read the
 * user's chat_url once, pass each conversation through parseConversationMsg, and return the group
 * items together with their group IDs. Only parseRefreshV2TIMConversation also pushes each parsed
 * item, group or one-to-one, to ListenerImpl. Parsing has side effects: dropped conversations and
 * non-admin one-to-one conversations with unread messages get their unread count cleared, and the
 * admin conversation's count goes to ConversationImpl.
 */
package com.selvovel.healthlittle.im.util

import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.im.common.ConversationImageMemoryCache
import com.selvovel.healthlittle.im.common.ConversationNameMemoryCache
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.im.interfaces.ListenerImpl
import com.selvovel.healthlittle.im.session.ConversationImpl
import com.selvovel.healthlittle.im.session.model.ConversationInfo
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 解析V2TIMConversation
 */
object ParseConversationUtil {
    /**
     * 解析会话，只保留群聊
     */
    fun parseV2TIMConversation(conversationList: List<V2TIMConversation>?): Pair<ArrayList<ConversationInfo>, ArrayList<String>> {
        val conversationArrList = ArrayList<ConversationInfo>()
        val groupIds = ArrayList<String>()
        // The `url!!` below runs outside parseConversationMsg's try, so a null chat_url throws out
        // of this method as soon as the list has one element.
        val url = UserManager.getUser().chat_url
        // A null list yields two empty lists.
        conversationList?.forEach {
            val imConversationInfo = parseConversationMsg(
                    conversation = it,
                    url = url!!)
            if (imConversationInfo != null) {
                // One-to-one conversations are still parsed, so their unread-count side effects
                // run, but they are left out of the result.
                if (imConversationInfo.isGroup) {
                    groupIds.add(imConversationInfo.id)
                    conversationArrList.add(imConversationInfo)
                }
            }
        }
        // The lists are index-aligned: groupIds[i] is the id of conversationArrList[i].
        return Pair(conversationArrList, groupIds)
    }

    /**
     * 解析会话，并且刷新数据
     */
    fun parseRefreshV2TIMConversation(conversationList: List<V2TIMConversation>?): Pair<ArrayList<ConversationInfo>, ArrayList<String>> {
        val conversationArrList = ArrayList<ConversationInfo>()
        val groupIds = ArrayList<String>()
        val url = UserManager.getUser().chat_url
        conversationList?.forEach {
            val imConversationInfo = parseConversationMsg(
                    conversation = it,
                    url = url!!)
            if (imConversationInfo != null) {
                if (imConversationInfo.isGroup) {
                    groupIds.add(imConversationInfo.id)
                    conversationArrList.add(imConversationInfo)
                    // Listeners are called once per parsed conversation, in input order, while the
                    // lists are still being built.
                    ListenerImpl.onGroupLast(imConversationInfo)
                } else {
                    ListenerImpl.onC2CLast(imConversationInfo)
                }
            }
        }
        return Pair(conversationArrList, groupIds)
    }

    /**
     * 解析单个会话
     */
    private fun parseConversationMsg(conversation: V2TIMConversation?, url: String): ConversationInfo? {
        // Any exception while parsing gives null, so one bad conversation is skipped and the rest
        // of the list is still parsed.
        try {
            if (conversation == null) {
                return null
            }
            if (conversation.lastMessage == null) {
                //最后一条消息为null，清除未读消息
                if (conversation.unreadCount > 0) {
                    ConversationMessageUtil.cleanConversationUnreadCount(
                            conversationId = conversation.conversationID)
                }
                return null
            }
            // Conversations whose last message is deleted or has no element are hidden too; unread
            // is cleared only when above zero, so no clear call is made for read conversations.
            if ((conversation.lastMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED)
                    || (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_NONE)) {
                //最后一条消息状态为4或没有元素的会话去掉
                if (conversation.unreadCount > 0) {
                    ConversationMessageUtil.cleanConversationUnreadCount(
                            conversationId = conversation.conversationID)
                }
                return null
            }
            // `or` does not short-circuit, but both sides are plain comparisons, so the result
            // equals `||`: any type other than one-to-one or group is dropped.
            if (!((conversation.type == V2TIMConversation.V2TIM_C2C) or (conversation.type == V2TIMConversation.V2TIM_GROUP))) {
                //只处理两种类型的会话，一种是单聊，另一种是群聊，清除未读的其他类型会话未读
                if (conversation.unreadCount > 0) {
                    ConversationMessageUtil.cleanConversationUnreadCount(
                            conversationId = conversation.conversationID)
                }
                return null
            }

            val conversationInfo = ConversationInfo()
            conversationInfo.orderKey = conversation.orderKey
            conversationInfo.conversationId = conversation.conversationID
            conversationInfo.unRead = conversation.unreadCount
            conversationInfo.title = conversation.showName

            // faceUrl is taken as a path under chat_url, e.g. url "base/" and faceUrl "a.png" give
            // "base/a.png"; a null faceUrl is written as the text "null" by the string template.
            conversationInfo.faceUrl = "${url}${conversation.faceUrl}"
            if (conversation.type == V2TIMConversation.V2TIM_GROUP) {
                //是群聊
                conversationInfo.isGroup = true
                conversationInfo.id = conversation.groupID
                //会话带有标记
                if (conversation.markList != null && conversation.markList.isNotEmpty()) {
                    conversationInfo.isMake = true
                }
                // Cached image and name override only when non-blank; otherwise realUrl and
                // realName keep their defaults.
                var imageUrl = ConversationImageMemoryCache.getImageUrl(groupID = conversation.groupID)
                if (imageUrl != null && imageUrl.isNotBlank()) {
                    conversationInfo.realUrl = imageUrl
                }

                var conversationName = ConversationNameMemoryCache.getConversationName(groupID = conversation.groupID)
                if (conversationName != null && conversationName.isNotBlank()) {
                    conversationInfo.realName = conversationName
                }
            } else {
                conversationInfo.isGroup = false
                conversationInfo.id = conversation.userID
                //admin会话同步未读数
                if (conversation.userID == "admin") {
                    ConversationImpl.c2cUnreadCountChanged(conversation.unreadCount)
                } else {
                    //其他单聊会话清除未读
                    if (conversation.unreadCount > 0) {
                        ConversationMessageUtil.cleanConversationUnreadCount(
                                conversationId = conversation.conversationID)
                    }
                }
            }
            //最后一条消息，并且是合法的才显示
            val messageInfo = ParseMessageUtil.parseV2TIMMessage(timMessage = conversation.lastMessage)
            // If the last message cannot be parsed, the conversation is still returned, just
            // without preview text, time or customType.
            if (messageInfo != null) {
                val extra = messageInfo.extra
                // A revoked message shows fixed text that depends on who revoked it; any other
                // status shows the message's extra.
                conversationInfo.extra = StrUtil.toStr(string = if (messageInfo.status == MessageType.MSG_STATUS_REVOKE) {
                    if (messageInfo.isSelf) {
                        "您撤回了一条消息"
                    } else {
                        "对方撤回了一条消息"
                    }
                } else {
                    extra
                })
                conversationInfo.msgTime = messageInfo.msgTime
                // customType is filled only for custom messages, so other types keep the default.
                if (messageInfo.msgType == MessageType.MSG_TYPE_CUSTOM) {
                    conversationInfo.customType = messageInfo.custom.customType
                }
            }
            return conversationInfo
        } catch (e: Exception) {

        }
        // Reached only when an exception was caught above.
        return null
    }
}
