package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.entity.ReportEntity

import kotlinx.coroutines.flow.FlowCollector

// Error hook of the report list request.
suspend fun FlowCollector<ReportEntity>.showReportError(e:Throwable,activity: GroupChatActivity){
    // Sends the failure to the activity's HTTP error dialog. Nothing is emitted downstream.
    activity.showThrowableHttpDialog(e)
}
