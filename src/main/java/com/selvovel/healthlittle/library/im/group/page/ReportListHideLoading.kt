package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReportEntity

import kotlinx.coroutines.flow.FlowCollector

// Completion hook of the report list request.
suspend fun FlowCollector<ReportEntity>.hideReportLoading(e:Throwable?){
    // Hides loading after success and after failure alike. e is never inspected.
    Loading.hideLoad()
}
