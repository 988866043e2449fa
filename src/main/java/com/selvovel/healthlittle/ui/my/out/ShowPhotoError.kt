/*
 * Passes any throwable unchanged to the activity's showThrowableHttpDialog, as an extension on
 * WithOutAccountActivity.
 */
package com.selvovel.healthlittle.ui.my.out

fun WithOutAccountActivity.showPhotoError(e:Throwable){
    this@showPhotoError.showThrowableHttpDialog(e)
}
