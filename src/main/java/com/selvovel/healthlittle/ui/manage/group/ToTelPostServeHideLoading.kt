/*
 * Hides the loading indicator when a phone-service flow completes. The collector and cause
 * arguments are ignored.
 */
package com.selvovel.healthlittle.ui.manage.group

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatTelEntity
import kotlinx.coroutines.flow.FlowCollector

class ToTelPostServeHideLoading{

    suspend operator fun invoke(collector: FlowCollector<in ChatTelEntity>, e: Throwable?) {
        Loading.hideLoad()
    }
}
