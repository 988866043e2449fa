/*
 * Suspend extension on OrderActivity that hands the given throwable to showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.home.order

suspend fun OrderActivity.showBaseError(e: Throwable) {
    showThrowableHttpDialog(e)
}
