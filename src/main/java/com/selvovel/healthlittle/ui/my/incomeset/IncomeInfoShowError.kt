/*
 * Shows an IncomeEntity request failure through the activity's HTTP error dialog, like the
 * add-income error handler.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.entity.IncomeEntity

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<IncomeEntity>.incomeInfoShowError(
    activity: AddIncomeActivity,
    e: Throwable
) {
    activity.showThrowableHttpDialog(e)
}
