/*
 * Shows the loading indicator for an ImageEntity flow; the collector argument goes unused.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ImageEntity
import kotlinx.coroutines.flow.FlowCollector

fun showPhotoLoading(collector: FlowCollector<ImageEntity>){
    Loading.showLoad()
}
