/*
 * Shows the loading dialog when a flow starts and ignores the collector; it emits nothing and does
 * nothing else.
 */
package com.selvovel.healthlittle.ui.home.service.set

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

class ImgTextLoadingStart :
    suspend (FlowCollector<BaseEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseEntity>) {
        Loading.showLoad()
    }
}
