/*
 * Start handler for a prescription list flow that shows the loading indicator only when isShow is
 * true, so callers can skip it; HideLoadingOnCompletion takes the same flag.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.MyPrescriptionEntity

import kotlinx.coroutines.flow.FlowCollector

class ShowLoadingOnStart(private val isShow: Boolean) : suspend (FlowCollector<MyPrescriptionEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MyPrescriptionEntity>) {
        if (isShow) {
            Loading.showLoad()
        }
    }
}
