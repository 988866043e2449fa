/*
 * A Flow catch handler for quick-reply loading that passes any error to the activity's HTTP error
 * dialog and emits nothing.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.entity.WordsEntity

import kotlinx.coroutines.flow.FlowCollector

internal class WordsErrorHandler(private val activity: GroupChatActivity) {
    suspend operator fun invoke(collector: FlowCollector<in WordsEntity>, e: Throwable) {
        activity.showThrowableHttpDialog(e)
    }
}
