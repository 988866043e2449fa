/*
 * Asks Api.APP_SEND to send a code to vb.mobile, with the same loading and error handling as the
 * form submission.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun IdentityCardExpiredActivity.sendCodeRequest(){
    RxHttp.postEncryptForm(Api.APP_SEND)
        .add("mobile",vb.mobile)
        .toFlow<BaseEntity>()
        .onStart {
            Loading.showLoad()
        }
        .onCompletion {
            Loading.hideLoad()
        }
        .catch {
            showThrowableHttpDialog(it)
        }
        .collect {
            if(it.isSuccess() == 1){
                // The countdown starts only after a successful send, so a failed request leaves
                // the button enabled for a retry.
                showCodeTimer()
                MsgTips.showNormalTip(it.msg)
            }
        }
}
