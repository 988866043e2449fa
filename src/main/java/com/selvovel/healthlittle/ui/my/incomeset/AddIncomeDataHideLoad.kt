/*
 * Hides the shared loading indicator and is used as the submission flow's onCompletion step, which
 * runs after success, failure or cancellation.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseEntity>.addIncomeDataHideLoad(e: Throwable?) {
    Loading.hideLoad()
}
