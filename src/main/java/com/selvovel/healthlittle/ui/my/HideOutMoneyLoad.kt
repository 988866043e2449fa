/*
 * Hides the shared loading dialog when a Common flow completes, whether or not it failed.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.common.Common
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Common>.hideOutMoneyLoad(e: Throwable?) {
    Loading.hideLoad()
}
