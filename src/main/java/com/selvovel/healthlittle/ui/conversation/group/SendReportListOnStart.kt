/*
 * Shows the loader as a ReportEntity flow starts; sendReportListOnCompletion hides it again.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReportEntity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ReportEntity>.sendReportListOnStart() {
    Loading.showLoad()
}
