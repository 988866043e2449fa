/*
 * Fits onCompletion for BaseEntity flows: hides the loading indicator whether it succeeded or
 * failed.
 */
package com.selvovel.healthlittle.ui.home.service.set

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseEntity>.hideBaseLoadOnCompletion(cause: Throwable?){
    Loading.hideLoad()
}
