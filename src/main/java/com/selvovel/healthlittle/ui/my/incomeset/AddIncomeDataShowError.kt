/*
 * Shows a failed request's throwable through the activity's HTTP error dialog and is called from a
 * flow's catch step.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseEntity>.addIncomeDataShowError(
    activity: AddIncomeActivity,
    e: Throwable
) {
    activity.showThrowableHttpDialog(e)
}
