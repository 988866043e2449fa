/*
 * Receives income data entities and acts only when the response reports success. It stores the
 * data on AddIncomeActivity, then either loads an existing record's details or prepares an empty
 * form. Because it writes activity state directly, mIncomeData is set before incomeInfo or
 * initViewData runs.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.entity.IncomeDataEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收入采集器
 */
class IncomeDataCollector(private val activity: AddIncomeActivity) : FlowCollector<IncomeDataEntity> {

    override suspend fun emit(entity: IncomeDataEntity) {
        // Any other status is ignored here, and no error is shown from this collector.
        if (entity.isSuccess() == 1) {
            //获取基本信息成功
            if (entity.data != null) {
                activity.mIncomeData = entity.data!!
            }
            // A non-empty visit_id selects the detail path for an existing visit; otherwise the
            // form starts fresh.
            if (!StrUtil.isEmpty(activity.visitUpdate?.visit_id)) {
                //获取详情
                activity.incomeInfo()
            } else {
                //初始化页面，填入默认工作单位
                activity.initViewData()
                val work_unit = UserManager.user.work_unit
                if(!StrUtil.isEmpty(work_unit)){
                    // Pre-fills the name field with the user's work unit.
                    EditTextUtil.toEnd(work_unit,activity.binding.name)
                }
            }
        }
    }

}
