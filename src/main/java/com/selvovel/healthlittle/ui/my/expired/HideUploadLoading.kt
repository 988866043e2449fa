/*
 * Hides the loading indicator for a CardIdEntity flow; its collector and error arguments go
 * unused.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.CardIdEntity
import kotlinx.coroutines.flow.FlowCollector

fun hideUploadLoading(collector: FlowCollector<CardIdEntity>, e: Throwable?) {
    Loading.hideLoad()
}
