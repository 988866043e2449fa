/*
 * Handles the result of a prescription check for a patient-side drug message. A code of 1 posts a
 * CommonEntity on the default EventBus with code 13, the prescription, payid and message content.
 * A code of 2 opens UseDrugDetailsActivity for the returned inquiry_id. If that id is null, empty
 * or "0", the server message is shown as a toast instead. Any other code also shows the toast.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.utils.StrUtil
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal class PatientDrugRequestCheckConsumer(
    private val customAudit: CustomDrug,
    private val msgContent: String?,
    private val holder: MessageCustomHolder
) : Consumer<PrescriptionCheckEntity> {
    override fun accept(s: PrescriptionCheckEntity) {
        if (s.code == 1) {
            EventBus.getDefault().post(
                CommonEntity(
                    13, customAudit.prescription, customAudit.payid, msgContent
                )
            )
        } else if (s.code == 2) {
            if (s.data == null || StrUtil.isEmpty(s.data.inquiry_id) || s.data.inquiry_id == "0") {
                ToastUtil.toastCenterMessage(s.msg)
                return
            }
            // With no current activity, nothing is opened.
            holder.currentActivity?.let {
                val intent = Intent(it, UseDrugDetailsActivity::class.java)
                intent.putExtra("inquiry_id", s.data.inquiry_id)
                it.startActivity(intent)
            }
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }

}
