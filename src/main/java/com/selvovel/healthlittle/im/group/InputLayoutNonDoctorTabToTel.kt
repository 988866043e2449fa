package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

/**
 * Same call as InputLayoutDoctorTabToTel; the host must be a GroupChatActivity.
 */
class InputLayoutNonDoctorTabToTel(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).toTel()
    }
}
