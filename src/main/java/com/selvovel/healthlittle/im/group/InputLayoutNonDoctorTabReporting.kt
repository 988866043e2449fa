package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

/**
 * Same call as InputLayoutDoctorTabReporting; the host must be a GroupChatActivity.
 */
class InputLayoutNonDoctorTabReporting(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).reporting()
    }

}
