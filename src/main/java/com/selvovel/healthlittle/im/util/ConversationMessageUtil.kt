/*
 * Clears the IM SDK's unread count for a conversation and builds the "group_" or "c2c_" id when
 * the caller has only a bare id. Empty ids are skipped, and the callback ignores both outcomes, so
 * a failed clear goes unnoticed.
 */
package com.selvovel.healthlittle.im.util

import com.selvovel.healthlittle.im.session.ConversationMarkImpl
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 清除会话未读数
 */
object ConversationMessageUtil {

    /**
     * 按会话id清除未读（"group_"+群id 或 "c2c_"+userID）
     */
    fun cleanConversationUnreadCount(conversationId: String?) {
        if (StrUtil.isEmpty(conversationId)) return
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            conversationId, 0, 0, object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })
    }

    /**
     * 打开的群聊：清除未读，并去掉"标记未读"
     */
    fun cleanGroupUnreadCount(groupID: String?) {
        if (StrUtil.isEmpty(groupID)) return
        // A groupID of 123 gives the SDK id group_123.
        val conversationId = "group_$groupID"
        cleanConversationUnreadCount(conversationId)
        // The mark is removed only when it is set, so opening an unmarked group makes no mark
        // call.
        if (ConversationMarkImpl.isMarkUnread(conversationId)) {
            ConversationMarkImpl.markUnread(conversationId, false)
        }
    }

    /**
     * 系统消息（admin 单聊）
     */
    fun cleanSysMsgUnreadCount() {
        cleanConversationUnreadCount("c2c_admin")
    }
}
