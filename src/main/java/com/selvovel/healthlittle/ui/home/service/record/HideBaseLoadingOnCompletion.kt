/*
 * Hides the app-wide Loading dialog by calling Loading.hideLoad.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

/**
 * 隐藏基础加载对话框
 */
internal fun hideBaseLoadingOnCompletion() {
    Loading.hideLoad()
}
