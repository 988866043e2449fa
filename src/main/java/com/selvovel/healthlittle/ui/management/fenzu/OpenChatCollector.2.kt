package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import utils.ResponseUtils
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用途：打开聊天
 */
class OpenChatCollector(private val activity: OtherActivity) :
    FlowCollector<ChatServerInfoEntity> {
    /**
     * Only result code 1 opens GroupChatActivity with the returned chat_id; any other code does
     * nothing visible.
     */
    override suspend fun emit(value: ChatServerInfoEntity) {
        //如果返回1 打开聊天
        if (ResponseUtils.getResultCode(value) == 1) {
            //打开群聊天
            val intent2 = Intent(activity, GroupChatActivity::class.java)
            intent2.putExtra("chat_id", value.data.chat_id)
            activity.startActivity(intent2)
        }
    }
}
