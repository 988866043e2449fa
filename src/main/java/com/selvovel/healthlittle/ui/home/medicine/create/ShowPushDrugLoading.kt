/*
 * Shows the app loading dialog when the push-drug flow starts, without emitting anything.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.PushDrugEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PushDrugEntity>.showPushDrugLoading() {
    Loading.showLoad()
}
