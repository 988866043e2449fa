/*
 * Handles a BaseEntity result. Code 1 opens TreatmentListActivity with identifiers taken from the
 * treatment message and the chat group. Any other code shows the entity's msg as a centered toast.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Intent

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.TreatmentMsg
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.ui.conversation.treatment.TreatmentListActivity

import io.reactivex.rxjava3.functions.Consumer

class CureOrderAbolishConsumer(
    private val holder: MessageCustomHolder,
    private val treatmentMsg: TreatmentMsg,
    private val msg: MessageInfo
) : Consumer<BaseEntity> {
    override fun accept(s: BaseEntity) {
        if (s.code == 1) {
            // When the holder has no current activity, nothing is launched even on success.
            holder.currentActivity?.let {
                val intent = Intent(it, TreatmentListActivity::class.java)
                // The order id is sent as a String extra, so the receiver must read it as a
                // String.
                intent.putExtra("abolish_id", treatmentMsg.cure_order_id.toString())
                intent.putExtra("agency", treatmentMsg.agency)
                intent.putExtra("chat_id", msg.timMessage.groupID)
                intent.putExtra("inquiry_user_id", treatmentMsg.inquiry_user_id)
                it.startActivity(intent)
            }
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
