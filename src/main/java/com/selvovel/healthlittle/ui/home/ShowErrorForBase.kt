/*
 * Gives BaseEntity flows a catch handler that shows the fragment's HTTP error dialog for the
 * caught throwable.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal fun showErrorForBase(
    fragment: HomeFragment
): suspend FlowCollector<BaseEntity>.(Throwable) -> Unit = {
    fragment.showThrowableHttpDialog(it)
}
