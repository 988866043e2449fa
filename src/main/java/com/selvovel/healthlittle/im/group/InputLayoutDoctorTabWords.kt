/*
 * No-argument callback that calls GroupChatActivity.words with a fixed 0; the cast throws for
 * other host activities.
 */
package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

class InputLayoutDoctorTabWords(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).words(0)
    }
}
