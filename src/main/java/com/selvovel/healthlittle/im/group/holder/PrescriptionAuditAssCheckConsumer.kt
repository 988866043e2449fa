/*
 * Routes a PrescriptionCheckEntity result. Code 1 opens OrderBackActivity for the audited drug
 * order. Code 2 opens UseDrugDetailsActivity, but only when the response carries a usable inquiry
 * id. Every other outcome shows the entity's msg as a centered toast.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Intent

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.im.modules.ChatInfo
import com.selvovel.healthlittle.ui.home.order.OrderBackActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.utils.AbStrUtil

import io.reactivex.rxjava3.functions.Consumer

class PrescriptionAuditAssCheckConsumer(
    private val holder: MessageCustomHolder,
    private val customAudit: CustomDrug,
    private val chatInfo: ChatInfo?
) : Consumer<PrescriptionCheckEntity> {
    override fun accept(entity: PrescriptionCheckEntity) {
        if (entity.code == 1) {
            // The elvis return leaves accept silently when there is no current activity, so no
            // toast appears either.
            val intent = Intent(holder.currentActivity ?: return, OrderBackActivity::class.java)
            intent.putExtra("order_id", customAudit.payid)
            intent.putExtra("prescription", customAudit.prescription)
            // chat_home is sent as null when chatInfo is null.
            intent.putExtra("chat_home", chatInfo?.id)
            holder.currentActivity?.startActivity(intent)
        } else if (entity.code == 2) {
            // A null data, an inquiry_id that AbStrUtil.isEmpty rejects, or the literal "0" all
            // count as having no inquiry, so the code falls back to the toast.
            if (entity.data == null || AbStrUtil.isEmpty(entity.data.inquiry_id) || entity.data.inquiry_id == "0") {
                ToastUtil.toastCenterMessage(entity.msg)
            } else {
                val intent = Intent(holder.currentActivity ?: return, UseDrugDetailsActivity::class.java)
                intent.putExtra("inquiry_id", entity.data.inquiry_id)
                holder.currentActivity?.startActivity(intent)
            }
        } else {
            ToastUtil.toastCenterMessage(entity.msg)
        }
    }
}
