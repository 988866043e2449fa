/*
 * Passes any Throwable to the activity's showThrowableHttpDialog for display.
 */
package com.selvovel.healthlittle.ui.home.service.record

class VideoShowError(private val activity: ServiceDetailsActivity) {
    fun run(e: Throwable){
        activity.showThrowableHttpDialog(e)
    }
}
