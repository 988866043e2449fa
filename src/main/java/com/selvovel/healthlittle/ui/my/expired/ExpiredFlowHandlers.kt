/*
 * Extension helpers used inside flow operators: they show or hide the shared Loading indicator and
 * pass a throwable to the activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.dialog.apploading.Loading
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.startLoading() {
    Loading.showLoad()
}

suspend fun <T> FlowCollector<T>.stopLoading(cause: Throwable?) {
    Loading.hideLoad()
}

suspend fun <T> FlowCollector<T>.showErrorDialog(activity: IdentityCardExpiredActivity, e: Throwable) {
    activity.showThrowableHttpDialog(e)
}
