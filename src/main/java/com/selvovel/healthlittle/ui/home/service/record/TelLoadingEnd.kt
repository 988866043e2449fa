/*
 * Hides the shared loading dialog; pairs with showTelLoading on start.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

internal fun ServiceDetailsActivity.hideTelLoading() {
    Loading.hideLoad()
}
