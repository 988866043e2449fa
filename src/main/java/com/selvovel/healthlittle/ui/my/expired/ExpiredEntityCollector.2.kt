package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only a value of 1 from isSuccess shows the message. All other results are dropped silently.
 */
class ExpiredEntityCollector(private val activity:IdentityCardExpiredActivity,) :FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        if (value.isSuccess() == 1) {
            MsgTips.showNormalTip(value.msg) {
                // The timer starts from the tip's callback, and only if it has been assigned.
                activity.mCdTimer?.start()
            }
        }
    }

}
