/*
 * Receives the result of loading group chat messages; neither success nor error changes any state.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.im.group.GroupChatManagerKit

class ChatMessagesCallBack(private val chatActivity: GroupChatActivity): GroupChatManagerKit.GroupCallBack {

    override fun onSuccess(data: Any?) {
    }

    override fun onError(errCode: String?, errMsg: String?) {
    }

}
