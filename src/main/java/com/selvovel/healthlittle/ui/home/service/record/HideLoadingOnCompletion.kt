/*
 * Closes the shared Loading dialog through a single Loading.hideLoad call.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

/**
 * 隐藏加载对话框
 */
internal fun hideLoadingOnCompletion() {
    Loading.hideLoad()
}
