package com.selvovel.healthlittle.im.group.holder

import android.content.Intent

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.utils.AbStrUtil

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus

class PrescriptionAuditCheckConsumer(
    private val customAudit: CustomDrug,
    private val msgContent: String,
    private val holder: MessageCustomHolder
) : Consumer<PrescriptionCheckEntity> {
    override fun accept(entity: PrescriptionCheckEntity) {
        // Code 1 posts event type 13 carrying the prescription, payid and message text.
        if (entity.code == 1) {
            EventBus.getDefault().post(
                CommonEntity(
                    13,
                    customAudit.prescription,
                    customAudit.payid,
                    msgContent
                )
            )
        } else if (entity.code == 2) {
            // Code 2 opens drug details only for a usable inquiry_id; null data, an empty id or
            // "0" show the server message instead.
            if (entity.data == null || AbStrUtil.isEmpty(entity.data.inquiry_id) || entity.data.inquiry_id == "0") {
                ToastUtil.toastCenterMessage(entity.msg)
            } else {
                // Without a current activity, the detail screen is skipped and nothing is shown.
                holder.currentActivity?.let {
                    val intent = Intent(it, UseDrugDetailsActivity::class.java)
                    intent.putExtra("inquiry_id", entity.data.inquiry_id)
                    it.startActivity(intent)
                }
            }
        } else {
            ToastUtil.toastCenterMessage(entity.msg)
        }
    }
}
