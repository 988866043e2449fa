/*
 * Suspend extension on OrderActivity that hides the shared Loading indicator.
 */
package com.selvovel.healthlittle.ui.home.order

import com.selvovel.healthlittle.dialog.apploading.Loading

suspend fun OrderActivity.hideBaseLoading(e: Throwable?) {
    Loading.hideLoad()
}
