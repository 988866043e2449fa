/*
 * Shows the Loading dialog; requestDoctorVisit calls it from onStart.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

/**
 * 显示医生加载对话框
 */
internal fun showDoctorLoadingOnStart() {
    Loading.showLoad()
}
