package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import util.ResponseUtils
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens GroupChatActivity with the returned chat_id, only when checkResult gives 1. For any other
 * code, nothing opens.
 */
class OpenChatCollector(private val activity: HospitalizationActivity) :
    FlowCollector<ChatServerInfoEntity> {

    override suspend fun emit(value: ChatServerInfoEntity) {
        handleChatInfo(value)
    }

    private suspend fun handleChatInfo(m: ChatServerInfoEntity) {
        val code = ResponseUtils.checkResult(m)
        if (code == 1) {
            val intent = Intent(activity, GroupChatActivity::class.java)
            intent.putExtra("chat_id", m.data.chat_id)
            activity.startActivity(intent)
        }
    }
}
