/*
 * Hides the shared Loading indicator for an income data flow; the throwable argument is not used.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IncomeDataEntity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<IncomeDataEntity>.hideIncomeLoading(e:Throwable?) {
    Loading.hideLoad()
}
