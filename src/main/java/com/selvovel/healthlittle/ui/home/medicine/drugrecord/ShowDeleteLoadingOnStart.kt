/*
 * Start handler for the delete-record flow that shows the loading indicator before the request is
 * sent; HideDeleteLoadingOnCompletion hides it again.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.flow.FlowCollector

class ShowDeleteLoadingOnStart : suspend (FlowCollector<BaseEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseEntity>) {
        Loading.showLoad()
    }
}
