/*
 * Runs the given callback when the push-drug flow fails, ignoring the throwable itself.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.entity.PushDrugEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PushDrugEntity>.onPushDrugError(e: Throwable, call: () -> Unit) {
    call()
}
