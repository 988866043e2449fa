/*
 * Forwards a failed doctor request's throwable to the activity's showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.home.service.record

/**
 * 显示医生错误对话框
 */
internal fun showDoctorErrorDialog(activity: ServiceDetailsActivity, e: Throwable) {
    activity.showThrowableHttpDialog(e)
}
