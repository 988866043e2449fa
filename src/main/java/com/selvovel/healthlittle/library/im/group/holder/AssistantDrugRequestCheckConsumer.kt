/*
 * Handles the result of a prescription check for an assistant-side drug message. A code of 1 opens
 * OrderBackActivity with the message's payid, prescription and chat id. A code of 2 opens
 * UseDrugDetailsActivity for the returned inquiry_id. If that id is null, empty or "0", the server
 * message is shown as a toast instead. Any other code also shows the toast.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.library.im.group.model.ChatInfo
import com.selvovel.healthlittle.ui.home.order.OrderBackActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.utils.StrUtil
import io.reactivex.rxjava3.functions.Consumer

internal class AssistantDrugRequestCheckConsumer(
    private val holder: MessageCustomHolder,
    private val customAudit: CustomDrug,
    private val chatInfo: ChatInfo?
) : Consumer<PrescriptionCheckEntity> {
    override fun accept(s: PrescriptionCheckEntity) {
        if (s.code == 1) {
            // If the holder has no current activity, accept returns here without starting
            // anything.
            val intent = Intent(holder.currentActivity ?: return, OrderBackActivity::class.java)
            intent.putExtra("order_id", customAudit.payid)
            intent.putExtra("prescription", customAudit.prescription)
            intent.putExtra("chat_home", chatInfo?.id)
            holder.currentActivity?.startActivity(intent)
        } else if (s.code == 2) {
            if (s.data == null || StrUtil.isEmpty(s.data.inquiry_id) || s.data.inquiry_id == "0") {
                ToastUtil.toastCenterMessage(s.msg)
                return
            }
            val intent = Intent(holder.currentActivity ?: return, UseDrugDetailsActivity::class.java)
            intent.putExtra("inquiry_id", s.data.inquiry_id)
            holder.currentActivity?.startActivity(intent)
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }

}
