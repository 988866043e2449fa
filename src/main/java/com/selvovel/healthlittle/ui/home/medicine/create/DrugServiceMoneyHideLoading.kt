package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.DrugServiceMoney
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] 完整地收集完在方法内发生的事件
 *
 * @param [cause] 当从 [FlowCollector] 收集数据时发生异常，则该异常为非空，如果 flow 完全收集，则为空
 */
internal suspend fun FlowCollector<DrugServiceMoney>.drugServiceMoneyHideLoading(cause: Throwable?) {
    // Hides the loading dialog the same way for completion and failure.
    Loading.hideLoad()
}
