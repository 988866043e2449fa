/*
 * Passes a flow failure to AddIncomeActivity, whose showThrowableHttpDialog presents it.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.entity.IncomeDataEntity

import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<IncomeDataEntity>.showIncomeError(activity: AddIncomeActivity,e: Throwable) {
    activity.showThrowableHttpDialog(e)
}
