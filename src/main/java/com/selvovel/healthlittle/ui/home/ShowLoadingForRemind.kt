/*
 * Gives RemindTextDataEntity flows an onStart handler that shows the loading dialog before the
 * request is sent.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import kotlinx.coroutines.flow.FlowCollector

internal fun showLoadingForRemind(): suspend FlowCollector<RemindTextDataEntity>.() -> Unit = { Loading.showLoad() }
