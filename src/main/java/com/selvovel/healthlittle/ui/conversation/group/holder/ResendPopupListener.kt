/*
 * Popup listener bound to one message: any clicked entry, whatever its PopModel, asks
 * GroupImpl.groupListener to send that message again, and does nothing when no listener is set.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.im.popup.PopModel
import com.selvovel.healthlittle.im.popup.PopupUtil
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

class ResendPopupListener(private val msg: MessageInfo) : PopupUtil.PopupListener {

    override fun onPopupListClick(model: PopModel) {
        GroupImpl.groupListener?.onSendMessageClick(msg, true)
    }
}
