/*
 * Collects AskNumEntity values for GroupChatActivity. Only when isSuccess returns 1 does it write
 * data.msg, as text, into the activity's num view; any other result leaves the screen unchanged.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.AskNumEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class AskNumResultCollector(
    private val activity: GroupChatActivity
) : FlowCollector<AskNumEntity> {
    override suspend fun emit(value: AskNumEntity) {
        val entity = value
        if (isSuccess(entity) == 1) {
            activity.binding.num.text = entity.data.msg.toString()
        }
    }
}
