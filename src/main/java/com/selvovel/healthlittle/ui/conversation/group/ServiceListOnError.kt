/*
 * Sends a service-list failure to the activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.conversation.group

internal suspend fun serviceListOnError(activity: GroupChatActivity,e:Throwable){
    activity.showThrowableHttpDialog(e)
}
