/*
 * Shows the app-wide Loading dialog by calling Loading.showLoad.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

/**
 * 显示基础加载对话框
 */
internal fun showBaseLoadingOnStart() {
    Loading.showLoad()
}
