/*
 * RxJava consumer for a PrescriptionCheckEntity result that routes on its code. It either opens an
 * activity from the holder's current activity or shows the entity's msg in a centered toast. Code
 * 2 opens UseDrugDetailsActivity only for a non-empty inquiry id; otherwise, and for any code
 * besides 1 and 2, it toasts msg. It keeps the holder, the CustomDrug and an optional ChatInfo
 * given at construction.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.home.order.OrderBackActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.utils.StrUtil
import io.reactivex.rxjava3.functions.Consumer

/**
 * Same code 1/2 split as PrescriptionAuditCheckConsumer. Here code 1 opens OrderBackActivity with the order
 * id, the prescription and the chat id, instead of posting an event.
 */
internal class PrescriptionAuditAssCheckConsumer(
    private val holder: MessageCustomHolder,
    private val customAudit: CustomDrug,
    private val chatInfo: ChatInfo?
) : Consumer<PrescriptionCheckEntity> {

    @Throws(Exception::class)
    override fun accept(prescriptionCheckEntity: PrescriptionCheckEntity) {
        if (prescriptionCheckEntity.code == 1) {
            // If the holder has no current activity, accept returns here without a toast or any
            // other feedback.
            val intent = Intent(holder.currentActivity ?: return, OrderBackActivity::class.java)
            intent.putExtra("order_id", customAudit.payid)
            intent.putExtra("prescription", customAudit.prescription)
            // chatInfo is optional; with no ChatInfo the chat_home extra is put as null.
            intent.putExtra("chat_home", chatInfo?.id)
            // Nothing is built or started once the holder has no activity.
            if (holder.currentActivity != null) {
                holder.currentActivity?.startActivity(intent)
            }
        } else if (prescriptionCheckEntity.code == 2) {
            // An inquiry_id of "0" counts as missing, so that case falls through to the toast.
            if (prescriptionCheckEntity.data != null && !StrUtil.isEmpty(prescriptionCheckEntity.data.inquiry_id) && prescriptionCheckEntity.data.inquiry_id != "0") {
                val intent = Intent(
                    holder.currentActivity ?: return,
                    UseDrugDetailsActivity::class.java
                )
                intent.putExtra("inquiry_id", prescriptionCheckEntity.data.inquiry_id)
                if (holder.currentActivity != null) {
                    holder.currentActivity?.startActivity(intent)
                }
            } else {
                ToastUtil.toastCenterMessage(prescriptionCheckEntity.msg)
            }
        } else {
            ToastUtil.toastCenterMessage(prescriptionCheckEntity.msg)
        }
    }
}
