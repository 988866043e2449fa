/*
 * Hides the loader when a ReportEntity flow ends, ignoring whether it failed.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReportEntity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ReportEntity>.sendReportListOnCompletion(e: Throwable?) {
    Loading.hideLoad()
}
