/*
 * Deletes one drug record on the server and updates the activity's list when the server reports
 * success. Invoking it with a coroutine scope runs the request flow to completion, though the
 * scope is never used.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.MyPrescriptionEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

class DeleteRecordAction(
    private val item: MyPrescriptionEntity.DataBean,
    private val activity: DoctorRecordActivity,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // onCompletion sits above catch, so the loading indicator is hidden on failure too, before
        // the error dialog appears.
        RxHttp.postEncryptForm(Api.APP_delDrugRecord)
            .add("id", item.id)
            .toFlow<BaseEntity>()
            .onStart(ShowDeleteLoadingOnStart())
            .onCompletion(HideDeleteLoadingOnCompletion())
            .catch(ShowDeleteErrorOnCatch(activity))
            .collect(RemoveItemCollector(activity, position))
    }
}
