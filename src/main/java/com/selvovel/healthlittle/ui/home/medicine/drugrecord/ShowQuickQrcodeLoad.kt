/*
 * Shows the shared loading dialog when called inside a QuickQrcodeEntity flow collector, such as
 * onStart.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.QuickQrcodeEntity
import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<QuickQrcodeEntity>.showQuickQrcodeLoad(){
    Loading.showLoad()
}
