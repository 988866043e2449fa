/*
 * Hides the shared loading indicator through Loading.hideLoad, taking a BaseEntity flow collector
 * and the thrown error as parameters.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun imServiceNestedHideLoading(
    collector: FlowCollector<BaseEntity>,
    e: Throwable
) {
    Loading.hideLoad()
}
