/*
 * Suspend extension on OrderActivity that shows the shared Loading indicator.
 */
package com.selvovel.healthlittle.ui.home.order

import com.selvovel.healthlittle.dialog.apploading.Loading

suspend fun OrderActivity.showOrderListLoading() {
    Loading.showLoad()
}
