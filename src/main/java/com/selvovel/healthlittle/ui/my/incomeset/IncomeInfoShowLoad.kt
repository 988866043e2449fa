/*
 * Shows the loading indicator, and its receiver type limits calls to an IncomeEntity flow
 * collector.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IncomeEntity

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<IncomeEntity>.incomeInfoShowLoad() {
    Loading.showLoad()
}
