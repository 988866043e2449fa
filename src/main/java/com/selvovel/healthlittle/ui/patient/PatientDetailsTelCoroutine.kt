/*
 * Posts the patient's chat id as an encrypted form to the popup-check endpoint and, for each
 * parsed reply, passes the same item to the activity's call step. The loader shows when the flow
 * starts and hides when it completes, on success or failure. Errors end as a tip and do not reach
 * the caller.
 */
package com.selvovel.healthlittle.ui.patient

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import com.selvovel.healthlittle.entity.event.PatientData
import rxhttp.RxHttp
import rxhttp.toFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PatientDetailsTelCoroutine(
    val item: PatientData.DataBean,
    val activity: PatientDetailsActivity
) {
    suspend fun run() {
        RxHttp
            .postEncryptForm(Api.APP_Ispopups)
            .add("chatid", item.chat_id)
            .toFlow<IspopupsEntitiy>()

            .onStart {
                Loading.showLoad()
            }
            .onCompletion {
                Loading.hideLoad()
            }
            .catch { e ->
                MsgTips.showNormalTip(e.message ?: "")
            }

            .collect {
                // The reply's fields are never read here.
                activity.toTelPostServe(item)
            }
    }
}
