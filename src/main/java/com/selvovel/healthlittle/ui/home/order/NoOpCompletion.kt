/*
 * Accepts a ServiceSetEntity flow collector and an optional throwable, and does nothing with
 * either.
 */
package com.selvovel.healthlittle.ui.home.order

import com.selvovel.healthlittle.entity.ServiceSetEntity
import kotlinx.coroutines.flow.FlowCollector

internal class NoOpCompletion {
    suspend fun run(collector: FlowCollector<in ServiceSetEntity>, e: Throwable?) {}
}
