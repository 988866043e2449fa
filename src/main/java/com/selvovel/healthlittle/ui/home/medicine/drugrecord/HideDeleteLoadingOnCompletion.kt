/*
 * Completion handler for the delete-record flow that hides the loading indicator on success,
 * failure or cancellation alike, ignoring the cause.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

class HideDeleteLoadingOnCompletion : suspend (FlowCollector<BaseEntity>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseEntity>, cause: Throwable?) {
        Loading.hideLoad()
    }
}
