/*
 * Callbacks for conversation and unread-count changes. Every method has an empty default body, so
 * an implementer overrides only the events it needs.
 */
package com.selvovel.healthlittle.im.interfaces

import com.selvovel.healthlittle.im.session.model.ConversationInfo

interface ConversationListener {

    fun onC2CLast(msg: ConversationInfo) {}

    fun onGroupLast(msg: ConversationInfo) {}

    fun onTotalUnreadCount(totalCount: Int) {}

    fun onC2cUnread(c2cUnread: Int) {}

    fun onGroupUnread(groupUnread: Int) {}

    fun updateConversation(conversations: ArrayList<ConversationInfo>) {}

    fun onSyncImage() {}

    fun onConversationDeleted(id: String) {}
}
