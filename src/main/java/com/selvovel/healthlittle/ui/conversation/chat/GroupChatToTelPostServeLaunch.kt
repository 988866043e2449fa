/*
 * Suspending wrapper that calls toTelPostServe and is launched by toTelConfirmAction.
 */
package com.selvovel.healthlittle.ui.conversation.chat

internal suspend fun GroupChatActivity.runToTelPostServe() {
    toTelPostServe()
}
