/*
 * Sends the image-text service settings as an encrypted form POST to Api.SERVICE_IMAGE_TEXT and
 * reports the outcome. A loading indicator starts with the request. Failures go to the HTTP error
 * dialog, and only a response for which isSuccess returns 1 triggers the callback's onEnd and a
 * tip showing the server message.
 */
package com.selvovel.healthlittle.ui.home.service.set

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.interfaces.TipCallBack
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun ImgTextActivity.setServicePriceOrCountRequest(
    isOpen: Int, psyNumId: String, price: String, serviceDuration: String,
    num: Int, index: Int, isShow: Int,
    tipCallBack: TipCallBack
) {
    // The num field is added only when index is not 2, so index 2 omits it from the form; every
    // other field is always sent.
    RxHttp.postEncryptForm(Api.SERVICE_IMAGE_TEXT)
        .add("is_open", isOpen.toString())
        .add("psy_num_id", psyNumId)
        .add("price", price)
        .add("service_duration", serviceDuration)
        .add("num", num.toString(), index != 2)
        .add("is_photo_popup", isShow)
        .toFlow<BaseEntity>()
        .onStart {
            ImgTextLoadingStart().invoke(this)
        }
        .onCompletion {
            // Placed before catch, so it runs on both success and failure and the loading
            // indicator is hidden either way.
            Loading.hideLoad()
        }
        .catch {
            showThrowableHttpDialog(it)
        }.collect {
            if (isSuccess(it) == 1) {
                tipCallBack.onEnd()
                MsgTips.showNormalTip(it.msg)
            }
        }
}
