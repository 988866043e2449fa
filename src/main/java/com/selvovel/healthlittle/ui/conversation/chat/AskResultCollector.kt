/*
 * Collects BaseEntity results for GroupChatActivity. Only when isSuccess returns 1 does it show
 * entity.msg as a normal tip, and the tip's callback then calls activity.askNum, chaining into
 * that request. Other values are ignored.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class AskResultCollector(
    private val activity: GroupChatActivity
) : FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        val entity = value
        if (isSuccess(entity) == 1) {
            MsgTips.showNormalTip(entity.msg) {
                activity.askNum()
            }
        }
    }
}
