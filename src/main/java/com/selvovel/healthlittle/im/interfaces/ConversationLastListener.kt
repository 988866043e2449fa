/*
 * Callback for receiving the latest one-to-one and group conversation entry.
 */
package com.selvovel.healthlittle.im.interfaces

import com.selvovel.healthlittle.im.session.model.ConversationInfo

/**
 * 描述：获取最后一条会话消息
 */
interface ConversationLastListener {
    fun imC2CLast(msg : ConversationInfo)
    fun imGroupLast(msg : ConversationInfo)
}
