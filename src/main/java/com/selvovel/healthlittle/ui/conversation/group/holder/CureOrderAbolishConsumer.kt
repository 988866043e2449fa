/*
 * Handles a check response for a cure order. A code of 1 opens TreatmentListActivity with the
 * order id, agency, chat group and inquiry user as extras. Any other code only toasts the server
 * message.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.Intent

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.TreatmentMsg
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.treatment.TreatmentListActivity

import io.reactivex.rxjava3.functions.Consumer

internal class CureOrderAbolishConsumer(
    private val holder: MessageCustomHolder,
    private val treatmentMsg: TreatmentMsg,
    private val msgInfo: MessageInfo
) : Consumer<BaseEntity> {
    override fun accept(s: BaseEntity) {
        if (s.code == 1) {
            // With no current activity, a success response does nothing: no screen opens and no
            // toast appears.
            if (holder.currentActivity != null) {
                val intent = Intent(holder.currentActivity, TreatmentListActivity::class.java)
                // The order id goes as a string extra under abolish_id, while the other extras
                // keep their declared types.
                intent.putExtra("abolish_id", treatmentMsg.cure_order_id.toString())
                intent.putExtra("agency", treatmentMsg.agency)
                intent.putExtra("chat_id", msgInfo.timMessage.groupID)
                intent.putExtra("inquiry_user_id", treatmentMsg.inquiry_user_id)
                holder.currentActivity!!.startActivity(intent)
            }
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
