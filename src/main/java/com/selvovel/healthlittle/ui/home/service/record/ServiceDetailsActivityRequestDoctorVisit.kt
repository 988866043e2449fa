/*
 * Posts an encrypted form to the doctor-visit endpoint for one service item and collects the
 * response as a flow. A loading dialog opens when collection starts, failures go to the HTTP error
 * dialog, and results go to DoctorVisitCollector.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.utils.StrUtil

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 请求医生回访
 */
internal suspend fun ServiceDetailsActivity.requestDoctorVisit(item: NewServerInfoEntity.ResBean) {
    // onCompletion sits before catch, so the dialog is hidden on failure too. message_id is sent
    // only when messageId is non-empty.
    RxHttp.postEncryptForm(Api.CHAT_DOCTORVISIT)
        .add("id", item.id)
        .add("type", 0)
        .add("message_id", messageId, !StrUtil.isEmpty(messageId))
        .toFlow<DoctorVisitEntity>()
        .onStart { showDoctorLoadingOnStart() }
        .onCompletion { hideDoctorLoadingOnCompletion() }
        .catch { e -> showDoctorErrorDialog(this@requestDoctorVisit, e) }
        .collect(DoctorVisitCollector(this@requestDoctorVisit, item))
}
