package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

/**
 * Same call as InputLayoutDoctorTabServiceMenu; the host must be a GroupChatActivity.
 */
class InputLayoutNonDoctorTabServiceMenu(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).serviceMenu()
    }
}
