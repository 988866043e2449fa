/*
 * Gives BaseEntity flows an onCompletion handler that hides the loading dialog, ignoring any
 * completion error.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal fun hideLoadingForBase(): suspend FlowCollector<BaseEntity>.(Throwable?) -> Unit = { Loading.hideLoad() }
