/*
 * Hides the loading indicator for an ImageEntity flow; its collector and error arguments go
 * unused.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ImageEntity
import kotlinx.coroutines.flow.FlowCollector

fun hidePhotoLoading(collector: FlowCollector<ImageEntity>, e: Throwable?) {
    Loading.hideLoad()
}
