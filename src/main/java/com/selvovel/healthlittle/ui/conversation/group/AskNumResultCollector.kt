/*
 * Receives AskNumEntity emissions and writes data.data.msg, converted with toString, into the
 * activity's num text view.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.AskNumEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class AskNumResultCollector(private val activity: GroupChatActivity) :
    FlowCollector<AskNumEntity> {

    override suspend fun emit(data: AskNumEntity) {
        // Any isSuccess result other than 1 leaves the num text unchanged.
        if (data.isSuccess() == 1) {
            activity.binding.num.text = data.data.msg.toString()
        }
    }
}
