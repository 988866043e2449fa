/*
 * Hides the shared loading dialog once a TypeEntity flow completes, with or without a throwable.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.TypeEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<TypeEntity>.hideTypeLoad(e: Throwable?) {
    Loading.hideLoad()
}
