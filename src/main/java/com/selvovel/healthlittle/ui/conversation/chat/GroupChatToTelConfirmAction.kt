/*
 * Launches runToTelPostServe in the activity's lifecycle scope once the call is confirmed.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

fun GroupChatActivity.toTelConfirmAction() {
    lifecycleScope.launch {
        runToTelPostServe()
    }
}
