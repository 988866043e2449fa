/*
 * Flow catch handler for WordsEntity requests that shows the throwable through the activity's
 * error dialog.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.WordsEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<WordsEntity>.handleWordsError(activity: GroupChatActivity, e: Throwable) {
    activity.showThrowableHttpDialog(e)
}
