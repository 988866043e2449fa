/*
 * Completion handler for a ProduceTabEntiy flow that hides the shared loading indicator only when
 * isShow is true.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ProduceTabEntiy
import kotlinx.coroutines.flow.FlowCollector

class LoadEndHandler(private val isShow: Boolean) {
    suspend operator fun invoke(collector: FlowCollector<ProduceTabEntiy>, throwable: Throwable?) {
        if (isShow) Loading.hideLoad()
    }
}
