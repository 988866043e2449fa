/*
 * Completion handler for the WordsEntity flow that hides the loading indicator, ignoring whether e
 * is null.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.WordsEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<WordsEntity>.hideWordsLoading(e: Throwable?) {
    Loading.hideLoad()
}
