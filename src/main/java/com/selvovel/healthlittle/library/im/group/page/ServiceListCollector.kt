/*
 * Handles a loaded service list for GroupChatActivity. A successful result either shows a no-data
 * tip, opens ServiceBackActivity for a single entry, or lets the user pick one entry from
 * ChatServiceDialogFragment.
 */
package com.selvovel.healthlittle.library.im.group.page

import android.content.Intent
import com.selvovel.healthlittle.dialog.ChatServiceDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatServiceList
import com.selvovel.healthlittle.ui.conversation.chat.ServiceBackActivity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

// 服务列表：只有一项时直接打开，多项时弹出选择
class ServiceListCollector(private val host: GroupChatActivity) : FlowCollector<ChatServiceList> {
    override suspend fun emit(value: ChatServiceList) {
        // A result whose isSuccess() is not 1 is dropped without any message.
        if (value.isSuccess() == 1) {
            if (value.data != null && value.data!!.size==0){
                MsgTips.showNormalTip("没有查询到数据")
                return
            }

            if (value.data != null && value.data!!.size==1){
                val intent = Intent(host, ServiceBackActivity::class.java)
                intent.putExtra("id", value.data!![0].id)
                intent.putExtra("chat_id", value.data!![0].chat_id)
                host.startActivity(intent)
                return
            }

            if (value.data != null && value.data!!.size>1){
                ChatServiceDialogFragment(value.data!!) {
                    val intent = Intent(host, ServiceBackActivity::class.java)
                    intent.putExtra("id", it.id)
                    intent.putExtra("chat_id", it.chat_id)
                    host.startActivity(intent)
                }.build(host.supportFragmentManager)
                return
            }

            // This line is reached only when data is null, because the size checks above cover
            // every non-null list. It shows the same tip as an empty list.
            MsgTips.showNormalTip("没有查询到数据")
        }
    }
}
