/*
 * Posts an encrypted form carrying active_id to the accept-challenge endpoint within the
 * fragment's lifecycle scope, with a loading indicator shown while the flow runs. Errors go to the
 * fragment's HTTP error dialog; a response whose isSuccess() is 1 shows its message as a tip, and
 * whetherShow() runs from that tip's callback.
 */
package com.selvovel.healthlittle.ui.my

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 接受挑战
 */
fun acceptChallengeRequest(activeId:String, fragment: MyFragment) = with(fragment) {
    lifecycleScope.launch {
        RxHttp.postEncryptForm(Api.acceptChallenge)
            .add("active_id", activeId)
            .toFlow<BaseEntity>()
            .onStart {
                Loading.showLoad()
            }
            .onCompletion {
                // onCompletion also fires after a failure or cancellation, so the indicator is
                // hidden whether the request succeeds, fails or is cancelled.
                Loading.hideLoad()
            }
            .catch { e ->
                showThrowableHttpDialog(e)
            }
            .collect{
                if (it.isSuccess() == 1){
                    MsgTips.showNormalTip(it.msg){
                        whetherShow()
                    }
                }
            }
    }
}
