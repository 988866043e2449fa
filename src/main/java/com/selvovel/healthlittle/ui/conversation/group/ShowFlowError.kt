/*
 * Suspend helper that shows a flow's throwable in the group chat HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.conversation.group

suspend fun showFlowError(activity: GroupChatActivity, e:Throwable){
    activity.showThrowableHttpDialog(e)
}
