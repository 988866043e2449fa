/*
 * Shows the shared loading dialog; hideTelLoading is its matching counterpart.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

internal fun ServiceDetailsActivity.showTelLoading() {
    Loading.showLoad()
}
