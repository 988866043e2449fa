/*
 * RxJava consumer that reacts to a PrescriptionCheckEntity by its code. Code 1 posts a
 * CommonEntity on the default EventBus with event code 13, the prescription, customAudit.payid and
 * the message content. Code 2 opens UseDrugDetailsActivity with the inquiry id when that id is
 * non-empty and not "0". Any other case shows msg in a centered toast.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.utils.StrUtil
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal class PrescriptionAuditCheckConsumer(
    private val customAudit: CustomDrug,
    private val msgContent: String?,
    private val holder: MessageCustomHolder
) : Consumer<PrescriptionCheckEntity> {

    @Throws(Exception::class)
    override fun accept(prescriptionCheckEntity: PrescriptionCheckEntity) {
        // msgContent may be null and is passed through to the event as is.
        if (prescriptionCheckEntity.code == 1) {
            EventBus.getDefault().post(
                CommonEntity(
                    13,
                    customAudit.prescription,
                    customAudit.payid,
                    msgContent
                )
            )
        } else if (prescriptionCheckEntity.code == 2) {
            if (prescriptionCheckEntity.data != null && !StrUtil.isEmpty(prescriptionCheckEntity.data.inquiry_id) && prescriptionCheckEntity.data.inquiry_id != "0") {
                // Unlike the toast branches, a missing current activity here shows nothing at all.
                if (holder.currentActivity != null) {
                    val intent = Intent(
                        holder.currentActivity,
                        UseDrugDetailsActivity::class.java
                    )
                    intent.putExtra("inquiry_id", prescriptionCheckEntity.data.inquiry_id)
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
