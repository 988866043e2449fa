/*
 * Ends a chat service item from OrderActivity by posting an encrypted form with the item id and
 * chat id. Loading shows while the request runs, and errors go to showThrowableHttpDialog. A
 * result whose isSuccess() is 1 shows its message as a tip.
 */
package com.selvovel.healthlittle.ui.home.order

import android.content.Intent
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun OrderActivity.appEndInquiry(
    id: String,
    chatId: String,
) {
    // catch comes after onStart and onCompletion, so it also handles exceptions they throw.
    // onCompletion runs on both success and failure, so the indicator is hidden either way.
    RxHttp.postEncryptForm(Api.CHAT_SERVICE_ITEM_END)
        .add("id", id)
        .add("chat_id", chatId)
        .toFlow<DoctorVisitEntity>()
        .onStart { Loading.showLoad() }
        .onCompletion { Loading.hideLoad() }
        .catch { e -> showThrowableHttpDialog(e) }
        .collect { entity ->
            if (entity.isSuccess() == 1){
                //成功
                MsgTips.showNormalTip(entity.msg){
                    // The screen opens from inside the callback passed to showNormalTip. Results
                    // whose isSuccess() is not 1 show nothing.
                    val intent = Intent(this@appEndInquiry,ServiceDetailsActivity::class.java)
                    intent.putExtra("id",id)
                    intent.putExtra("stateSource",24)
                    startActivity(intent)
                }
            }
        }
}
