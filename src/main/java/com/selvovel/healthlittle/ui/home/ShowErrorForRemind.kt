/*
 * Gives RemindTextDataEntity flows a catch handler that passes the caught throwable to the
 * fragment's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.entity.RemindTextDataEntity
import kotlinx.coroutines.flow.FlowCollector

internal fun showErrorForRemind(
    fragment: HomeFragment
): suspend FlowCollector<RemindTextDataEntity>.(Throwable) -> Unit = {
    fragment.showThrowableHttpDialog(it)
}
