/*
 * Passes the Throwable to MyFragment's shared showThrowableHttpDialog; does nothing else.
 */
package com.selvovel.healthlittle.ui.my

suspend fun MyFragment.withOutSetTypeError(value: Throwable) {
    showThrowableHttpDialog(value)
}
