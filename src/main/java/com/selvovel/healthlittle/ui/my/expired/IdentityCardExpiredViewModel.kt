package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.StrUtil
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * The requests of the replace-card form (ExpiredEntityCollector): the SMS code for the new phone and
 * the new ID card details, both sent with the form's scene ("replace_card"). Callers collect them.
 */
class IdentityCardExpiredViewModel {

    fun sendCodeCoroutine(type: String, mobile: String, scene: String) =
        RxHttp.postEncryptForm(Api.APP_SEND)
            .add("type", type, !StrUtil.isEmpty(type))
            .add("mobile", mobile)
            .add("scene", scene)
            .toFlow<BaseEntity>()

    fun updateCardCoroutine(
        name: String, identityCode: String, xfileId: String, yfileId: String, mobile: String,
        payment: String, code: String, smsCode: String, scene: String
    ) = RxHttp.postEncryptForm(Api.APP_VERE)
        .add("mobile", mobile)
        .add("name", name)
        .add("identityCode", identityCode)
        .add("xfileId", xfileId)
        .add("yfileId", yfileId)
        .add("smsCode", smsCode)
        .add("code", code)
        .add("payment", payment)
        .add("scene", scene)
        .toFlow<BaseEntity>()
}
