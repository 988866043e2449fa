/*
 * Shows the shared loading indicator through Loading.showLoad when run, and ignores the
 * ServiceSetEntity flow collector it is given.
 */
package com.selvovel.healthlittle.ui.home.order

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ServiceSetEntity
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStart {
    suspend fun run(collector: FlowCollector<in ServiceSetEntity>) {
        Loading.showLoad()
    }
}
