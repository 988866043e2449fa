/*
 * Popup listener tied to one message. Whichever entry is clicked, it asks the group listener, if
 * one is set, to send that message with the flag true; the clicked model is ignored.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.popup.PopModel
import com.selvovel.healthlittle.library.popup.PopupUtil

internal class CustomPopupListener(private val msg: MessageInfo) : PopupUtil.PopupListener {

    override fun onPopupListClick(model: PopModel) {
        GroupImpl.getGroupListener()?.onSendMessageClick(msg, true)

    }
}
