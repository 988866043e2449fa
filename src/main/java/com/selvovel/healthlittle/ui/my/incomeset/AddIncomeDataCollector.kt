/*
 * Collects replies from the house-call submission flow and acts only on replies that report
 * success.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

internal class AddIncomeDataCollector(
    private val activity: AddIncomeActivity
) : FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        // Any other isSuccess() result is ignored; activity.finish() is handed to the tip as its
        // callback rather than run here.
        if (value.isSuccess() == 1) {
            MsgTips.showNormalTip(value.msg) { activity.finish() }
        }
    }
}
