/*
 * Hides the loader when a BaseEntity flow ends, whatever cause it receives.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseEntity>.sendReportListInnerOnCompletion(e: Throwable?) {
    Loading.hideLoad()
}
