package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

/**
 * Same call as InputLayoutDoctorTabPhysicalTest; the host must be a GroupChatActivity.
 */
class InputLayoutNonDoctorTabPhysicalTest(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).physicalTest()
    }

}
