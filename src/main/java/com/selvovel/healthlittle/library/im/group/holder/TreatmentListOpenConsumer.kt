/*
 * On code 1 it starts TreatmentListActivity from the holder's current activity, passing the
 * treatment's IDs and the chat group ID as extras. Any other code toasts the server message.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.TreatmentMsg
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.treatment.TreatmentListActivity
import io.reactivex.rxjava3.functions.Consumer

internal class TreatmentListOpenConsumer(
    private val holder: MessageCustomHolder,
    private val treatmentMsg: TreatmentMsg,
    private val info: MessageInfo
) : Consumer<BaseEntity> {
    override fun accept(s: BaseEntity) {
        if (s.code == 1) {
            // If the holder has no current activity, the ?. skips the launch with no message.
            holder.currentActivity?.apply {
                val intent = Intent(this, TreatmentListActivity::class.java)
                // The abolish_id extra carries cure_order_id turned into a string, while agency
                // and inquiry_user_id are put in unconverted.
                intent.putExtra("abolish_id", treatmentMsg.cure_order_id.toString())
                intent.putExtra("agency", treatmentMsg.agency)
                intent.putExtra("chat_id", info.timMessage.groupID)
                intent.putExtra("inquiry_user_id", treatmentMsg.inquiry_user_id)
                startActivity(intent)
            }

        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
