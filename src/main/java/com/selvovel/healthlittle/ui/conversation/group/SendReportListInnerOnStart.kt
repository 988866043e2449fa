/*
 * Shows the loader as a BaseEntity flow starts, paired with sendReportListInnerOnCompletion.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseEntity>.sendReportListInnerOnStart() {
    Loading.showLoad()
}
