/*
 * Shows the shared loading indicator when called on a service-fee flow collector.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.DrugServiceMoney
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] 方法被调用时
 */
internal suspend fun FlowCollector<DrugServiceMoney>.drugServiceMoneyShowLoading() {
    Loading.showLoad()
}
