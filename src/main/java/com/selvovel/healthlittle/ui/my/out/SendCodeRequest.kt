/*
 * Posts the activity's mobile number as an encrypted form to the send-code endpoint and reads the
 * reply as a BaseEntity flow. The loading overlay shows when the flow starts and hides on
 * completion. Errors go to the activity's throwable dialog, and a successful reply shows the
 * server message before starting the countdown timer.
 */
package com.selvovel.healthlittle.ui.my.out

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

class SendCodeRequest(private val activity: WithOutAccountActivity) {

    suspend operator fun CoroutineScope.invoke() {

        RxHttp.postEncryptForm(Api.APP_SEND)
            .add("mobile", activity.vb.mobile)
            .toFlow<BaseEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { activity.showThrowableHttpDialog(it) }
            .collect {

                if (it.isSuccess() == 1) {
                    // The timer starts only from the tip's callback, and the call is skipped when
                    // mCdTimer is null.
                    MsgTips.showNormalTip(it.msg) { activity.mCdTimer?.start() }
                }

            }

    }

}
