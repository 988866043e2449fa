/*
 * Implements ServiceSelectListener with empty handlers, so the history page's message layout
 * helper can be given a listener and service selections cause no action.
 */
package com.selvovel.healthlittle.ui.conversation.chat.historyinfo

import com.selvovel.healthlittle.entity.ChatServiceEntity
import com.selvovel.healthlittle.entity.NewServiceEntity

import callback.ServiceSelectListener

class ServiceSelectCallback : ServiceSelectListener {
    override fun onNewServiceSelected(map: NewServiceEntity, title: String, i: Int) {

    }

    override fun onChatServiceSelected(map: ChatServiceEntity, title: String, i: Int) {

    }

}
