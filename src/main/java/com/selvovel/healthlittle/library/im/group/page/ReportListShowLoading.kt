package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReportEntity

import kotlinx.coroutines.flow.FlowCollector

// Start hook of the report list request.
suspend fun FlowCollector<ReportEntity>.showReportLoading(){
    // Shows the shared loading indicator when the report request starts.
    Loading.showLoad()
}
