package com.selvovel.healthlittle.utils

import com.selvovel.healthlittle.base.netWorkThrowable

/**
 * Request errors: a tip for any error, or the text of a network error ("" for other errors).
 */
object NetworkUtil {
    fun showMessage(exception: Throwable) {
        com.selvovel.healthlittle.base.showMessage(null, exception)
    }

    fun toWorkThrowable(exception: Throwable): String = netWorkThrowable(exception)
}
