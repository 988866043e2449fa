/*
 * Shows the shared loading indicator and is called from the submission flow's onStart step before
 * the request is sent.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseEntity>.addIncomeDataShowLoad() {
    Loading.showLoad()
}
