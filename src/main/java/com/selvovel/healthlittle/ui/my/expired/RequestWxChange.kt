/*
 * Posts the code as an encrypted form to Api.WX_CHAGE_CODE, showing the loader during the request
 * and, on success, setting the wxState label and vb.isWx.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReWxEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun requestWxChange(code: String, activity: IdentityCardExpiredActivity){
    RxHttp.postEncryptForm(Api.WX_CHAGE_CODE)
        .add("code", code)
        .toFlow<ReWxEntity>()
        .onStart { Loading.showLoad() }
        .onCompletion { Loading.hideLoad() }
        .catch { e -> activity.showThrowableHttpDialog(e) }
        .collect {
            if (it.isSuccess() == 1) {
                activity.binding.wxState.text = "已授权"
                activity.vb.isWx = true
            }
        }
}
