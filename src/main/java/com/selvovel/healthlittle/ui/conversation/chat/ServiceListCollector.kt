/*
 * Handles the chat's service-list response when isSuccess() returns 1. Zero entries or null data
 * show a no-data tip, exactly one entry opens ServiceBackActivity directly, and several entries
 * open a ChatServiceDialogFragment whose item clicks go through ServiceListItemClick. Any other
 * result is ignored here.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.ChatServiceDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatServiceList
import com.selvovel.healthlittle.utils.isSuccess

import android.content.Intent

import kotlinx.coroutines.flow.FlowCollector

class ServiceListCollector(private val chatActivity: GroupChatActivity):FlowCollector<ChatServiceList>{

    override suspend fun emit(value: ChatServiceList) {
        if (value.isSuccess() == 1) {
            if (value.data != null) {
                if (value.data.size == 0) {
                    MsgTips.showNormalTip("没有查询到数据")
                } else if (value.data.size == 1) {
                    // The single-entry path takes chat_id from the entry itself, not from the
                    // activity's mChatInfo.
                    val intent = Intent(chatActivity, ServiceBackActivity::class.java)
                    intent.putExtra(
                        "id", value.data[0].id
                    )
                    intent.putExtra(
                        "chat_id", value.data[0].chat_id
                    )
                    chatActivity.startActivity(intent)
                } else if (value.data.size > 1) {
                    ChatServiceDialogFragment(
                        value.data,
                        ServiceListItemClick(chatActivity)).build(chatActivity.supportFragmentManager)
                }
            } else {
                MsgTips.showNormalTip("没有查询到数据")
            }
        }
    }

}
