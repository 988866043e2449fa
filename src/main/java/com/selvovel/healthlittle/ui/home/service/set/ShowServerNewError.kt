/*
 * Passes the error straight to the activity's showThrowableHttpDialog, adding nothing.
 */
package com.selvovel.healthlittle.ui.home.service.set

fun ImgTextActivity.showServerNewError(e:Throwable){
    showThrowableHttpDialog(e)
}
