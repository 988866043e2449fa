/*
 * Hides the loading indicator for an IncomeEntity flow, doing the same work as the add-income
 * version.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IncomeEntity

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<IncomeEntity>.incomeInfoHideLoad(e: Throwable?) {
    Loading.hideLoad()
}
