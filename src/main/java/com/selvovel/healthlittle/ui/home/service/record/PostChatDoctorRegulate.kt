/*
 * Wraps the request in the shared loading dialog and sends any error to the activity's HTTP error
 * dialog. The id and times arguments go out unchanged as form fields.
 */
package com.selvovel.healthlittle.ui.home.service.record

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

/**
 * 调整问诊期望开始时间，成功后刷新详情
 */
internal suspend fun ServiceDetailsActivity.postChatDoctorRegulate(id: String,times:String) {
    RxHttp.postEncryptForm(Api.CHAT_DOCTOR_REGULATE)
        .add("inquiry_id", id)
        .add("expectation_start", times)
        .toFlow<BaseEntity>()
        .onStart { Loading.showLoad() }
        .onCompletion { Loading.hideLoad() }
        .catch { e -> showThrowableHttpDialog(e) }.collect {
            // Only a success code shows the server message and re-fetches details through
            // getServerResult. Other codes leave the screen unchanged.
            if (it.isSuccess() == 1) {
                MsgTips.showNormalTip(it.msg)
                getServerResult()
            }
        }
}
