/*
 * Callbacks from the group chat view to its host, covering sending, receiving, clicks, scrolling,
 * loading more and message actions. Every method has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.selvovel.healthlittle.library.im.group.listener

import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.library.im.group.model.MessageInfo

interface OnGroupListener {

    fun onImServiceResult(item: NewServiceEntity?){}

    fun onSendNewMessage(msg: MessageInfo?, isOffKeyboard: Boolean){}

    fun onNewMessage(msg: MessageInfo?){}

    fun onExcerpt(msg: MessageInfo?){}

    fun onUserIconClick(msg: MessageInfo?){}

    fun onEmptySpaceClick(){}

    fun onGroupDismissed(groupId: String?){}

    fun onScrollToEnd(){}

    fun onLoadMore() {}

    fun onShowMoreMessage(isEnd: Boolean) {

    }

    /**
     * The converted text goes back through the back callback rather than a return value, so the
     * answer can come later.
     */
    fun onAudioToTxtMessage(msg: String?, back: BackStringResult){}

    fun onSendMessageClick(msg: MessageInfo?, retry: Boolean){}

    fun onRevokeMessageClick(msg: MessageInfo?){}

    fun onDelete(msg: MessageInfo?){}

}
