package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

/**
 * Same as InputLayoutDoctorTabWords: always passes 0, needs a GroupChatActivity host.
 */
class InputLayoutNonDoctorTabWords(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).words(0)
    }
}
