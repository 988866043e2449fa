/*
 * Handles the invitation SMS response: on code 1 it clears the phone field and shows a success
 * tip, and any other code gives no feedback here.
 */
package com.selvovel.healthlittle.ui.management.Invitational

import utils.ResponseUtils
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

class SmsCollector(
    private val activity: PatientInvitationActivity
) : FlowCollector<BaseEntity> {
    override suspend fun emit(value: BaseEntity) {
        onSmsSent(value)
    }

    private suspend fun onSmsSent(response: BaseEntity) {
        if (ResponseUtils.code(response) == 1) {
            activity.binding.etPhone.setText("")
            MsgTips.show("邀请成功")
        }
    }
}
