/*
 * Reports a failed Common request by showing MyFragment's HTTP error dialog for the throwable.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.entity.common.Common
import kotlinx.coroutines.flow.FlowCollector

suspend fun MyFragment.showOutMoneyError(commonFlow: FlowCollector<Common>, e: Throwable) {
    this.showThrowableHttpDialog(e)
}
