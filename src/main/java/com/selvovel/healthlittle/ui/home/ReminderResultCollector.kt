/*
 * Collects the send-reminder result. Code 1 shows the server message and calls
 * fragment.secondReward(true), code 0 shows a fixed tip, and other codes show nothing.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccessWithoutTip
import kotlinx.coroutines.flow.FlowCollector

internal class ReminderResultCollector(
    private val fragment: HomeFragment,
) : FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        when (value.isSuccessWithoutTip()) {
            1 -> {
                MsgTips.showNormalTip(value.msg)
                fragment.secondReward(true)
            }
            0 -> MsgTips.showNormalTip("提醒成功")
        }
    }
}
