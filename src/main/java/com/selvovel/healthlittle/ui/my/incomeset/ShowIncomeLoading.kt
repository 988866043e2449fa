/*
 * Shows the shared Loading indicator for an income data flow; hideIncomeLoading closes it.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IncomeDataEntity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<IncomeDataEntity>.showIncomeLoading() {
    Loading.showLoad()
}
