/*
 * Gives RemindTextDataEntity flows an onCompletion handler that hides the loading dialog on every
 * completion, with or without error.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import kotlinx.coroutines.flow.FlowCollector

internal fun hideLoadingForRemind(): suspend FlowCollector<RemindTextDataEntity>.(Throwable?) -> Unit = { Loading.hideLoad() }
