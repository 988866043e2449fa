/*
 * Receives BaseEntity results and, only when isSuccess() returns 1, shows data.msg as a normal tip
 * whose callback then calls activity.askNum.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class AskResultCollector(private val activity: GroupChatActivity) :
    FlowCollector<BaseEntity> {

    override suspend fun emit(data: BaseEntity) {
        if (data.isSuccess() == 1) {
            MsgTips.showNormalTip(data.msg) {
                activity.askNum()
            }
        }
    }
}
