package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.entity.DrugServiceMoney
import kotlinx.coroutines.flow.FlowCollector

// Errors of the service fee request are swallowed without feedback
internal suspend fun FlowCollector<DrugServiceMoney>.drugServiceMoneyIgnoreError(e: Throwable) {

}
