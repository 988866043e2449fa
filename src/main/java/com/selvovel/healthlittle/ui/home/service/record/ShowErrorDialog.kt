/*
 * Hands a throwable to the activity's HTTP error dialog for display.
 */
package com.selvovel.healthlittle.ui.home.service.record

/**
 * 显示错误对话框
 */
internal fun showErrorDialog(activity: ServiceDetailsActivity, e: Throwable) {
    activity.showThrowableHttpDialog(e)
}
