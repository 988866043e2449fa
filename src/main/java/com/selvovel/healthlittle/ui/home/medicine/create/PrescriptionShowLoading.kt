/*
 * Shows the shared loading indicator for the prescription array flow.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.apploading.Loading
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Array<Any?>>.prescriptionShowLoading() {
    Loading.showLoad()
}
