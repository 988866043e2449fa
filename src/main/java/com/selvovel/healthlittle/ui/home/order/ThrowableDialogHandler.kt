/*
 * Passes a throwable to the order activity's HTTP error dialog, and ignores the ServiceSetEntity
 * flow collector it is given.
 */
package com.selvovel.healthlittle.ui.home.order

import com.selvovel.healthlittle.entity.ServiceSetEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ThrowableDialogHandler(private val orderActivity: OrderActivity) {
    suspend fun run(collector: FlowCollector<in ServiceSetEntity>, e: Throwable) {
        orderActivity.showThrowableHttpDialog(e)
    }
}
