/*
 * Hides the app-wide loading indicator through the static Loading helper.
 */
package com.selvovel.healthlittle.ui.manage.group

import com.selvovel.healthlittle.dialog.apploading.Loading

class InquiryLoadingHide {
    suspend fun run() {
        Loading.hideLoad()
    }
}
