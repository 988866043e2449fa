/*
 * Asks the server, for this chat's id, which prompt precedes a phone consultation, then confirms
 * with the user or calls toTelPostServe directly.
 */
package com.selvovel.healthlittle.ui.conversation.group

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

//查询通话弹窗类型后发起电话问诊
internal suspend fun GroupChatActivity.collectToTel() {
    // onCompletion runs after success or error, so loading always closes; errors reach
    // showThrowableHttpDialog.
    RxHttp.postEncryptForm(Api.APP_Ispopups)
        .add("chatid", mChatInfo.id)
        .toFlow<IspopupsEntitiy>()
        .onStart { Loading.showLoad() }
        .onCompletion { Loading.hideLoad() }
        .catch { e: Throwable ->
            showThrowableHttpDialog(e)
        }
        .collect {
            // Other statuses are ignored; success with null data shows the server message.
            if (it.isSuccess() == 1) {
                it.data?.let { entity->
                    if (entity.typeOfCall==1) {
                        // Dialog callbacks cannot suspend, hence the lifecycleScope launch.
                        dialogShow("将通过电话方式对患者进行问诊？","确认发起") { lifecycleScope.launch { toTelPostServe() } }
                    }else if (entity.typeOfCall==2) {
                        dialogShow("本次服务已结束，是否继续发起通话？","发起") { lifecycleScope.launch { toTelPostServe() } }
                    }else{
                        // Any typeOfCall besides 1 or 2 starts without confirmation.
                        toTelPostServe()
                    }
                }?:MsgTips.showNormalTip(it.msg)
            }
        }
}
