/*
 * Delegates any error straight to the activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.home.service.record

internal fun ServiceDetailsActivity.handleTelError(e: Throwable) {
    showThrowableHttpDialog(e)
}
