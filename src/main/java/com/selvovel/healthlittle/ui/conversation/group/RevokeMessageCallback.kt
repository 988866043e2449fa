/*
 * Handles the outcome of recalling a message. On failure it shows a toast. On success it marks the
 * message revoked in the chat adapter and then reports the recall to the server with the chat id
 * and the message's sequence number.
 */
package com.selvovel.healthlittle.ui.conversation.group

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMCallback
import rxhttp.RxHttp
import rxhttp.awaitResult
import rxhttp.toAwaitString
import kotlinx.coroutines.launch

class RevokeMessageCallback(private val msg: MessageInfo, private val activity: GroupChatActivity) :
    V2TIMCallback {
    override fun onError(code: Int, desc: String) {
         // Code 6223 gets its own fixed toast, and any other code shows the code and description.
         if(code==6223){
             ToastUtil.toastLongMessage("消息发送已超过3分钟")
         }else{
             ToastUtil.toastLongMessage("撤回失败:$code=$desc")
         }

    }

    override fun onSuccess() {
        // Without an id the adapter is not updated, but the server report below still runs.
        if (msg.id != null) {
            msg.text.asr=""
            activity.mAdapter?.updateMessageRevoked(msg.id)
        }
        val iid=msg.timMessage?.seq.toString()
        if(!StrUtil.isEmpty(iid)){
            // Because lifecycleScope is used, the report is cancelled if the activity is destroyed
            // before it finishes.
            activity.lifecycleScope.launch {
                // Reports the recall to the server; the response and any failure are ignored
                RxHttp.postEncryptForm(Api.APP_msgRecall)
                    .add("chat_id",activity.mChatInfo.id)
                    .add("msgSeq",iid)
                    .toAwaitString()
                    .awaitResult { }
                    .onFailure { }
            }
        }
    }
}
