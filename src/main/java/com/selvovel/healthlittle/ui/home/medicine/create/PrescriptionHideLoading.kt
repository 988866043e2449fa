/*
 * Hides the shared loading indicator and ignores the throwable, so success and failure behave the
 * same.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.apploading.Loading
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Array<Any?>>.prescriptionHideLoading(e: Throwable?) {
    Loading.hideLoad()
}
