/*
 * Passes GroupImpl results to the activity: no data calls loadMoreMessages(false), and a list goes
 * to loadMessages.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

class ServiceDetailCallback(private val activity:GroupChatActivity):GroupImpl.GroupCallBack {
    override fun onNoData() {
        activity.loadMoreMessages(false)
    }

    override fun onData(list: java.util.ArrayList<MessageInfo>) {
        activity.loadMessages(list)
    }
}
