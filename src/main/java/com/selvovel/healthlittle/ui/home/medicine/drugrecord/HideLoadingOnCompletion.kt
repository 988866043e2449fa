/*
 * Completion handler for a prescription list flow that hides the loading indicator only when
 * isShow is true; pass the flag given to ShowLoadingOnStart so each show is paired with a hide.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.MyPrescriptionEntity

import kotlinx.coroutines.flow.FlowCollector

class HideLoadingOnCompletion(private val isShow: Boolean) : suspend (FlowCollector<MyPrescriptionEntity>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MyPrescriptionEntity>, cause: Throwable?) {
        if (isShow) {
            Loading.hideLoad()
        }
    }
}
