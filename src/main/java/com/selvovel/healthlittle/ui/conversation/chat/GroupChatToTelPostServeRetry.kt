/*
 * Suspending wrapper that calls toTelPostServe and is launched by toTelRetryAction.
 */
package com.selvovel.healthlittle.ui.conversation.chat

internal suspend fun GroupChatActivity.runToTelPostServeAgain() {
    toTelPostServe()
}
