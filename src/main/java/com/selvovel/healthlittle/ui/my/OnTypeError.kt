/*
 * Reports a failed TypeEntity request by passing the throwable to MyFragment's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.entity.TypeEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun MyFragment.onTypeError(typeEntityFlowCollector: FlowCollector<TypeEntity>, e: Throwable) {
    this.showThrowableHttpDialog(e)
}
