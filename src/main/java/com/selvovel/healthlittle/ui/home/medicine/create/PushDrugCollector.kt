/*
 * Decides whether to pause prescription creation with a drug recommendation dialog. For a
 * push-drug response with recommendations, it shows a dialog built from the activity's agency and
 * resumes through call only once that dialog closes; otherwise it resumes at once.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.DrugRecommendDialogFragment
import com.selvovel.healthlittle.entity.PushDrugEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import kotlinx.coroutines.flow.FlowCollector

class PushDrugCollector(
    private val activity: CreatePrescriptionActivity,
    private val call: () -> Unit
) : FlowCollector<PushDrugEntity> {
    override suspend fun emit(entity: PushDrugEntity) {
        // Only code 1 with a non-empty drug list shows the dialog; any other code, null data or an
        // empty list skips straight to call.
        if (entity.code == 1 && entity.data != null && entity.data.drug != null && entity.data.drug.isNotEmpty()) {
            //有推荐数据
            val data = entity.data
            val agency = activity.mCreateInfo.agency
            activity.mDrugRecommendDialogFragment = DrugRecommendDialogFragment(data, agency) {
                PrescriptionHelp.isRecommendShowDrug = false
                activity.mDrugRecommendDialogFragment?.dismiss()
                activity.mDrugRecommendDialogFragment = null
                //弹窗消失后继续执行
                call()
            }
            activity.mDrugRecommendDialogFragment?.show(activity.supportFragmentManager)
        } else {
            //如果没有数据，直接继续执行
            call()
        }
    }

}
