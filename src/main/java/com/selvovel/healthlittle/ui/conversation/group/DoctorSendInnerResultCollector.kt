/*
 * A single object with no fields that shows data.msg as a normal tip only when isSuccess() returns
 * 1, with no follow-up callback.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal object DoctorSendInnerResultCollector : FlowCollector<BaseEntity> {

    override suspend fun emit(data: BaseEntity) {
        if (data.isSuccess() == 1) {
            MsgTips.showNormalTip(data.msg)
        }
    }
}
