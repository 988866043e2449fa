/*
 * Gives BaseEntity flows an onStart handler that shows the loading dialog before the request runs.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

internal fun showLoadingForBase(): suspend FlowCollector<BaseEntity>.() -> Unit = { Loading.showLoad() }
