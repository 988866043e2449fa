package com.selvovel.healthlittle.ui.management.fenzu

import android.app.Activity
import android.content.Intent
import util.ResponseUtils
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用途：打开聊天
 * Opens GroupChatActivity with the returned chat_id, only when checkResult gives 1. For any other
 * code, nothing opens. HospitalizationActivity and OtherActivity both use it.
 */
class OpenChatCollector(private val activity: Activity) :
    FlowCollector<ChatServerInfoEntity> {

    override suspend fun emit(value: ChatServerInfoEntity) {
        handleChatInfo(value)
    }

    private suspend fun handleChatInfo(m: ChatServerInfoEntity) {
        val code = ResponseUtils.checkResult(m)
        //如果返回1 打开聊天
        if (code == 1) {
            //打开群聊天
            val intent = Intent(activity, GroupChatActivity::class.java)
            intent.putExtra("chat_id", m.data.chat_id)
            activity.startActivity(intent)
        }
    }
}
