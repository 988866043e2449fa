/*
 * Forwards any thrown error to the activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.manage.group

class InquiryErrorHandler(private val activity: GroupMembersInfoActivity) {
    suspend fun run(e: Throwable) {
        activity.showThrowableHttpDialog(e)
    }
}
