/*
 * Posts an encrypted form carrying the given code to Api.WX_CHAGE_CODE and reports the outcome on
 * WithOutAccountActivity. Loading shows at start and hides on completion, whether the request
 * succeeds or fails. A failure goes to showThrowableHttpDialog, and catch then ends the flow
 * without emitting.
 */
package com.selvovel.healthlittle.ui.my.out

import android.annotation.SuppressLint
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReWxEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

@SuppressLint("SetTextI18n")
suspend fun WithOutAccountActivity.bindWxCode(code: String){
    RxHttp.postEncryptForm(Api.WX_CHAGE_CODE)
        .add("code",code)
        .toFlow<ReWxEntity>()
        .onStart { Loading.showLoad() }
        .onCompletion {
            Loading.hideLoad()
        }.catch { e->
            this@bindWxCode.showThrowableHttpDialog(e)
        }
        .collect {
            // Only a result of 1 sets the wxState label and vb.isWx; any other result leaves both
            // unchanged.
            if (it.isSuccess() == 1){
                binding.wxState.text="已授权"
                vb.isWx = true
            }
        }
}
