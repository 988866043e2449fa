/*
 * Handles the response to a service-list request and routes by how many entries it holds. An empty
 * or null list shows a "no data" tip. One entry opens ServiceBackActivity directly. Several
 * entries open ChatServiceDialogFragment so the user can pick one. Both opening paths pass the
 * entry's id and chat_id as extras.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.content.Intent
import com.selvovel.healthlittle.dialog.ChatServiceDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatServiceList
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

class ServiceListCollector(private val activity:GroupChatActivity):FlowCollector<ChatServiceList> {
    override suspend fun emit(value: ChatServiceList) {
        if (value.isSuccess()==1){
            if (value.data!=null){
                if (value.data != null && value.data!!.size == 0) {
                    MsgTips.showNormalTip("没有查询到数据")
                } else if (value.data != null && value.data!!.size == 1) {
                    val intent = Intent(activity, ServiceBackActivity::class.java)
                    intent.putExtra("id", value.data!![0].id)
                    intent.putExtra("chat_id", value.data!![0].chat_id)
                    activity.startActivity(intent)
                } else if (value.data!!.size > 1) {
                    // The dialog gets a separate mutable copy of the list, so the response's list
                    // is not handed over directly.
                    ChatServiceDialogFragment(value.data!!.toMutableList()){
                        val intent = Intent(activity, ServiceBackActivity::class.java)
                        intent.putExtra("id", it.id)
                        intent.putExtra("chat_id", it.chat_id)
                        activity.startActivity(intent)
                    }.build(activity.supportFragmentManager)
                }
            }else{
                // Same tip as an empty list.
                MsgTips.showNormalTip("没有查询到数据")
            }
        }
    }
}
