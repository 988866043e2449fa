/*
 * Hides the Loading dialog; requestDoctorVisit calls it from onCompletion.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

/**
 * 隐藏医生加载对话框
 */
internal fun hideDoctorLoadingOnCompletion() {
    Loading.hideLoad()
}
