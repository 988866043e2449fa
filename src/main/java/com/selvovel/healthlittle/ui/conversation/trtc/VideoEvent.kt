/*
 * Posts a video event for an inquiry from TRTCActivity as an encrypted form and collects the reply
 * as a Flow, with a loader shown for the duration.
 */
package com.selvovel.healthlittle.ui.conversation.trtc

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import rxhttp.RxHttp
import rxhttp.toFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// 视频事件
fun TRTCActivity.videoEvent(type: String, inquiry_id: String) {
    // Because it runs in lifecycleScope, the request is cancelled if the activity is destroyed.
    lifecycleScope.launch {
        RxHttp.postEncryptForm(Api.APP_crdVideoEvent)
            .add("type", type)
            .add("inquiry_id", inquiry_id)
            .toFlow<BaseEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { this@videoEvent.showThrowableHttpDialog(it) }
            .collect {
                // Any value other than 1 ends quietly, with no tip and no exit.
                if (it.isSuccess == 1) {
                    MsgTips.showNormalTip(it.msg) {
                        // This runs only when MsgTips invokes the callback, not right after the
                        // tip appears.
                        exitRoomAndFinish(9)
                    }
                }
            }
    }
}
