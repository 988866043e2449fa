/*
 * Launches runToTelPostServeAgain in the lifecycle scope from the service-ended prompt.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

fun GroupChatActivity.toTelRetryAction() {
    lifecycleScope.launch {
        runToTelPostServeAgain()
    }
}
