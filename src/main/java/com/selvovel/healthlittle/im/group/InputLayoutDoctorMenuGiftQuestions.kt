/*
 * Wraps GroupChatActivity.num() as a no-argument callback; invoking it throws ClassCastException
 * if the held activity is another type.
 */
package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity

class InputLayoutDoctorMenuGiftQuestions(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        (activity as GroupChatActivity).num()
    }
}
