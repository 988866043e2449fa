/*
 * Bridges GroupImpl's group callback to the activity: with no data it calls
 * loadMoreMessages(false), otherwise it passes the received message list to loadMessages.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.group.model.MessageInfo

class ServiceDetailGroupCallBack(val activity: GroupChatActivity) : GroupImpl.GroupCallBack {
    override fun onNoData() {
        activity.loadMoreMessages(false)
    }

    override fun onData(list: java.util.ArrayList<MessageInfo>) {
        activity.loadMessages(list)
    }
}
