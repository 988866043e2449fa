/*
 * Takes each PatientManageEntity emitted by ManagementFragment's request flow. When the response
 * check returns 1, it writes every count, wrapped in parentheses, into the fragment's labels. It
 * reads fragment.binding at emit time, so it depends on the view still existing.
 */
package com.selvovel.healthlittle.ui.management

import util.ResponseUtils
import com.selvovel.healthlittle.entity.PatientManageEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 患者数量 Collector
 * 功能：更新 Fragment 中各数量 TextView
 */
class PatientCountCollector(
    private val fragment: ManagementFragment
) : FlowCollector<PatientManageEntity> {

    override suspend fun emit(value: PatientManageEntity) {
        updateCounts(value)
    }

    suspend fun updateCounts(resultData: PatientManageEntity) {
        val code = ResponseUtils.check(resultData)
        // Any other code leaves the labels showing their previous values.
        if (code != 1) return

        // 更新界面
        val binding = fragment.binding
        binding.apply {
            // For example, paydrug 12 is shown as "(12)".
            buyNum.text = "(${resultData.data.paydrug})"
            addNum.text = "(${resultData.data.add})"
            clNum.text = "(${resultData.data.door})"
            hospitaNum.text = "(${resultData.data.hospital})"
            ohterNum.text = "(${resultData.data.other})"
            userNum.text = "(${resultData.data.unverified})"
            agency1Num.text = "(${resultData.data.dis})"
            medicarePatientsNum.text = "(${resultData.data.medical})"
        }
    }
}
