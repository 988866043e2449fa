/*
 * Hides the shared Loading indicator when run and keeps no state.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

class ToTelPostServeHideLoading {
    fun run() {
        Loading.hideLoad()
    }
}
