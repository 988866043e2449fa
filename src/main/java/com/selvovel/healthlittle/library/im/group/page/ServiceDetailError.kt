/*
 * Error handler for a ServerStatusEntity flow collector that passes the throwable to the
 * activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.entity.ServerStatusEntity
import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<ServerStatusEntity>.showServiceDetailError(activity:GroupChatActivity, it: Throwable) {
    activity.showThrowableHttpDialog(it)
}
