/*
 * No-argument callback that forwards to GroupChatActivity.xuFang(); the cast throws unless the
 * host is a GroupChatActivity.
 */
package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

class InputLayoutDoctorTabXuFang(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).xuFang()
    }
}
