/*
 * Submits the activity's vb fields (mobile, name, identity code, two file ids, SMS code, code and
 * payment) as one encrypted form post to the APP_VERE endpoint and reads the reply as a BaseEntity
 * flow. The loading overlay covers the request, and errors go to the activity's throwable dialog.
 * A result of 1 shows the server message, and the tip's callback opens AccountActivity and closes
 * this screen; any other result does nothing.
 */
package com.selvovel.healthlittle.ui.my.out

import android.content.Intent

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

class SubmitRequest(private val activity: WithOutAccountActivity) {

    suspend operator fun CoroutineScope.invoke() {

        RxHttp.postEncryptForm(Api.APP_VERE)
            .add("mobile", activity.vb.mobile)
            .add("name", activity.vb.name)
            .add("identityCode", activity.vb.identityCode)
            .add("xfileId", activity.vb.xfileId)
            .add("yfileId", activity.vb.yfileId)
            .add("smsCode", activity.vb.smsCode)
            .add("code", activity.vb.code)
            .add("payment", activity.vb.payment)
            .toFlow<BaseEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { activity.showThrowableHttpDialog(it) }
            .collect {

                if (it.isSuccess() == 1) {
                    MsgTips.showNormalTip(it.msg) {
                        //返回账号页面并关闭当前页

                        activity.startActivity(Intent(activity, AccountActivity::class.java))

                        // Without this call, the form would stay on the back stack behind
                        // AccountActivity.
                        activity.finish()

                    }
                }

            }
    }

}
