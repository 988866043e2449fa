package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

/**
 * Same call as InputLayoutCheckTabData6; the host must be a GroupChatActivity.
 */
class InputLayoutCheckTabData11(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).toTel()
    }
}
