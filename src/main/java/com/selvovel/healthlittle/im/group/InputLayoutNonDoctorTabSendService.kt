package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

/**
 * Same call as InputLayoutDoctorTabSendService; the host must be a GroupChatActivity.
 */
class InputLayoutNonDoctorTabSendService(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).doctorSendServiceforYou()
    }

}
