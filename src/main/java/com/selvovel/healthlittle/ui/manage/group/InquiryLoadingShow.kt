/*
 * Shows the app-wide loading indicator through the static Loading helper.
 */
package com.selvovel.healthlittle.ui.manage.group

import com.selvovel.healthlittle.dialog.apploading.Loading

class InquiryLoadingShow {
    suspend fun run() {
        Loading.showLoad()
    }
}
