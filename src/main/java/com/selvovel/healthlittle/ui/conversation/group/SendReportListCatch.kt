/*
 * Passes a throwable to the activity's showThrowableHttpDialog, just as openVideoCatch does.
 */
package com.selvovel.healthlittle.ui.conversation.group

suspend fun GroupChatActivity.sendReportListCatch(e: Throwable) {
    showThrowableHttpDialog(e)
}
