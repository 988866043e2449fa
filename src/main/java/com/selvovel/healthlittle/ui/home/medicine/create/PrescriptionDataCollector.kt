/*
 * Handles the combined result of the prescription screen's requests: slot 0 holds freight data,
 * and an optional slot 1 holds prescription detail. The freight data is validated, its type-picker
 * flag is normalized, and it is passed to the callback, which then receives onFreight, onLayout,
 * onListener and init in that order. Only a two-element array reaches the detail branch, which
 * copies non-empty chat_home and unionid onto the activity's mCreateInfo and calls onDetail; any
 * other size calls onNoDetail.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.FreightEntity
import com.selvovel.healthlittle.interfaces.CreatePrescriptionResult
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isFail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PrescriptionDataCollector(
    private val call: CreatePrescriptionResult,
    private val scope: CoroutineScope,
    private val activity: CreatePrescriptionActivity
) : FlowCollector<Array<Any?>> {

    override suspend fun emit(value: Array<Any?>) {
        if (value.isEmpty()) {
            MsgTips.showNormalTip("请求数据异常，请检测网络或联系客服")
            return
        }
        // Slot 0 is cast without a check, so any other type there throws ClassCastException from
        // emit.
        val freight = value[0] as FreightEntity
        if (isFail(freight)) {
            return
        }
        if (freight.data == null) {
            MsgTips.showNormalTip("邮费数据异常，请检测网络或联系客服")
            return
        }
        // With zero or one prescription type there is nothing to choose, so is_show becomes 0, and
        // below that also forces prescription_type_Default to 0.
        val prescriptionType = freight.data.prescription_type
        if (prescriptionType.isNullOrEmpty()) {
            freight.data.is_show = 0
        } else {
            if (prescriptionType.size == 1) {
                freight.data.is_show = 0
            }
        }
        if (freight.data.is_show == 0) {
            freight.data.prescription_type_Default = 0
        }

        call.onFreight(freight.data)

        call.onLayout()

        call.onListener()

        call.init()

        if (value.size == 2) {
            val detail = value[1] as DetailPrescriptionDataEntity
            if (isFail(detail)) {
                return
            }
            val data = detail.data
            if (data == null) {
                MsgTips.showNormalTip("获取处方数据失败，请联系客服")
                return
            }
            if (!StrUtil.isEmpty(data.chat_home)) {
                activity.mCreateInfo.chat_home = data.chat_home
            }
            if (!StrUtil.isEmpty(data.unionid)) {
                activity.mCreateInfo.unionid = data.unionid
            }
            call.onDetail(data)
        } else {
            call.onNoDetail()
        }
    }
}
