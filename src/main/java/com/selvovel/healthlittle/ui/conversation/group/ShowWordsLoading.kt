/*
 * Shows the loading indicator; its FlowCollector<WordsEntity> receiver lets it serve as a
 * WordsEntity flow hook.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.WordsEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<WordsEntity>.showWordsLoading() {
    Loading.showLoad()
}
