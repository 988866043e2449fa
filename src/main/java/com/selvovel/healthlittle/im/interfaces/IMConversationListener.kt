/*
 * Receives conversation list events: full loads and updates carry the list and a system unread
 * count, plus sync start and finish, change and error signals.
 */
package com.selvovel.healthlittle.im.interfaces

import com.selvovel.healthlittle.im.session.model.ConversationInfo

interface IMConversationListener {
    fun updateConversation(
        conversations: ArrayList<ConversationInfo>,
        unreadSys: Int,
        isExtUnreadSys: Boolean
    )

    fun loadConversation(conversations: ArrayList<ConversationInfo>, unreadSys: Int)

    fun onError(errMsg: String)

    fun onSynConversationStart()

    fun onSyncConversationFinish()

    fun notifyChanged()
}
