/*
 * Passes the Throwable to MyFragment's shared showThrowableHttpDialog; does nothing else.
 */
package com.selvovel.healthlittle.ui.my

suspend fun MyFragment.outTextError(value: Throwable) {
    showThrowableHttpDialog(value)
}
