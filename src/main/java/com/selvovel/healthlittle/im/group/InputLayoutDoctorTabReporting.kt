/*
 * No-argument callback that forwards to GroupChatActivity.reporting(); the cast throws
 * ClassCastException when the host is another activity type.
 */
package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

class InputLayoutDoctorTabReporting(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).reporting()
    }

}
