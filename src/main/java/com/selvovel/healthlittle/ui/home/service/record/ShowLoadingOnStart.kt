/*
 * Opens the shared Loading dialog through a single Loading.showLoad call.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

/**
 * 显示加载对话框
 */
internal fun showLoadingOnStart() {
    Loading.showLoad()
}
