/*
 * Shows the shared loading overlay when invoked with a FlowCollector<ReWxEntity> receiver, and
 * emits no values to that collector.
 */
package com.selvovel.healthlittle.ui.my.out

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReWxEntity

import kotlinx.coroutines.flow.FlowCollector

class WxEventStartLoading {

    suspend operator fun FlowCollector<ReWxEntity>.invoke() {

        Loading.showLoad()

    }

}
