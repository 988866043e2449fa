/*
 * Posts an encrypted form with flag "0" to the app-list endpoint and parses the reply as
 * AppLastEntity, then hands the result to the fragment's collector.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.AppLastEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun MyFragment.requestAppList() {
    RxHttp.postEncryptForm(Api.BRACH_APPLIST)
        .add("flag", "0")
        .toFlow<AppLastEntity>()
        .onStart(appListOnStart())
        .onCompletion(appListOnCompletion())
        .catch(appListOnError(this))
        .collect(appListCollector(this))
}
