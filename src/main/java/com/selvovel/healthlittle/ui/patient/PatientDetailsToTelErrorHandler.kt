/*
 * Error callback for the call-request flow that only hides the loader. It leaves the collector and
 * the exception unused.
 */
package com.selvovel.healthlittle.ui.patient

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatTelEntity
import kotlinx.coroutines.flow.FlowCollector

public class PatientDetailsToTelErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<ChatTelEntity>, e: Throwable) {
        Loading.hideLoad()
    }
}
