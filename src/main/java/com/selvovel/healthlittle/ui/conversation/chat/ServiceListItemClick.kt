/*
 * Click action for one service-list entry that opens ServiceBackActivity, passing the entry's id
 * and chat_id under the same "id" and "chat_id" keys that the single-result path uses.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.content.Intent

import com.selvovel.healthlittle.entity.ChatServiceList

class ServiceListItemClick(private val chatActivity: GroupChatActivity): (ChatServiceList.Data) -> Unit{
    override fun invoke(item: ChatServiceList.Data) {
        val intent = Intent(chatActivity, ServiceBackActivity::class.java)
        intent.putExtra("id", item.id)
        intent.putExtra("chat_id", item.chat_id)
        chatActivity.startActivity(intent)
    }
}
