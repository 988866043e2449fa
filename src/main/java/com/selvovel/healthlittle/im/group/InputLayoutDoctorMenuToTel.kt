/*
 * No-argument callback that forwards to GroupChatActivity.toTel(); the cast throws unless the held
 * activity is a GroupChatActivity.
 */
package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

class InputLayoutDoctorMenuToTel(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
       (activity as GroupChatActivity).toTel()
    }
}
