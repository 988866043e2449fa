/*
 * Handles the chat-server lookup started from a contact row: when the result code is 1 it starts
 * GroupChatActivity with the returned chat_id as an extra, and any other code does nothing.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import utils.ResponseUtils
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import kotlinx.coroutines.flow.FlowCollector

class ChatInfoCollector(private val activity: AgencyActivity) :
    FlowCollector<ChatServerInfoEntity> {
    override suspend fun emit(value: ChatServerInfoEntity) {
        handleChatServerInfo(value)
    }

    private suspend fun handleChatServerInfo(value: ChatServerInfoEntity) {
        if (ResponseUtils.resultCode(value) == 1) {
            val intent = Intent(activity, GroupChatActivity::class.java)
            intent.putExtra("chat_id", value.data.chat_id)
            activity.startActivity(intent)
        }
    }
}
