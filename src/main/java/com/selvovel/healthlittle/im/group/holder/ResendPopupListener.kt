package com.selvovel.healthlittle.im.group.holder

import android.view.View

import com.selvovel.healthlittle.im.component.PopupList
import com.selvovel.healthlittle.im.modules.MessageInfo

class ResendPopupListener(
    private val holder: MessageCustomHolder,
    private val msg: MessageInfo
) : PopupList.PopupListListener {
    /**
     * Always true, so every item is allowed to show the popup.
     */
    override fun showPopupList(adapterView: View, contextView: View, contextPosition: Int): Boolean {
        return true
    }

    /**
     * Every entry does the same thing; positions are ignored, and a missing adapter or listener
     * means no action.
     */
    override fun onPopupListClick(contextView: View, contextPosition: Int, position: Int) {
        holder.mAdapter?.onChatListener?.onSendMessageClick(
            msg,
            true
        )
    }
}
