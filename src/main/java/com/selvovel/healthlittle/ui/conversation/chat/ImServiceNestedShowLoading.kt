/*
 * Shows the shared loading indicator through Loading.showLoad; its signature takes a BaseEntity
 * flow collector as its only parameter.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun imServiceNestedShowLoading(collector: FlowCollector<BaseEntity>) {
    Loading.showLoad()
}
