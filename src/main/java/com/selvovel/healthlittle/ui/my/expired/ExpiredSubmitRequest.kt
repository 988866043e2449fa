/*
 * Sends the form values held in vb as an encrypted form post to Api.APP_VERE. A loading indicator
 * shows while the request runs, and a dialog appears if it fails. A result whose isSuccess() is 1
 * shows its message, and the tip's callback opens AccountActivity.
 */
package com.selvovel.healthlittle.ui.my.expired

import android.content.Intent
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.ui.my.out.AccountActivity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun IdentityCardExpiredActivity.expiredSubmitRequest(){
    RxHttp.postEncryptForm(Api.APP_VERE)
        .add("mobile",vb.mobile)
        .add("name",vb.name)
        .add("identityCode",vb.identityCode)
        .add("xfileId",vb.xfileId)
        .add("yfileId",vb.yfileId)
        .add("smsCode",vb.smsCode)
        .add("code",vb.code)
        .add("payment",vb.payment)
        .toFlow<BaseEntity>()
        .onStart {
            Loading.showLoad()
        }
        .onCompletion {
            Loading.hideLoad()
        }
        .catch {
            // onCompletion sits upstream of catch, so the loader is hidden before this error
            // dialog appears.
            showThrowableHttpDialog(it)
        }
        .collect {
            // Any other isSuccess() value is not handled, so the user stays on the form.
            if(it.isSuccess() == 1){
                MsgTips.showNormalTip(it.msg) {
                    startActivity(Intent(this, AccountActivity::class.java))
                    // Finishing removes this screen, so Back from AccountActivity does not return
                    // to the submitted form.
                    finish()
                }
            }
        }
}
