/*
 * Passes the failed video request's throwable to the activity's showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.conversation.group

suspend fun GroupChatActivity.openVideoCatch(e: Throwable) {
    showThrowableHttpDialog(e)
}
