/*
 * Sends the edited income settings to the server and closes the screen on success. visit_id and
 * state come from activity.visitUpdate, whose state IncomeInfoCollector may have replaced, while
 * the other fields arrive as parameters.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Because onCompletion sits before catch, hideLoad also runs when the request fails, so the
 * indicator is gone before the error dialog is shown.
 */
suspend fun modifyIncomeRequest(
    hospital: String?,
    visit_frequency: String?,
    visit_amount: String?,
    visit_time: String?,
    activity: AddIncomeActivity,
    clinic_location: String?
) =
    RxHttp.postEncryptForm(Api.middPython)
        .add("method", "clinic/update_visits")
        .add("hospital", hospital)
        .add("visit_frequency", visit_frequency)
        .add("visit_amount", visit_amount)
        .add("visit_time", visit_time)
        .add("visit_id", activity.visitUpdate?.visit_id)
        .add("state", activity.visitUpdate?.state)
        .add("clinic_location", clinic_location)
        .toFlow<BaseEntity>()
        .onStart { Loading.showLoad() } // Show loading before the flow starts emitting
        .onCompletion { Loading.hideLoad() } // Hide loading after the flow has completed
        .catch { throwable ->
            activity.showThrowableHttpDialog(throwable)
        }.collect {
            // Any result code other than 1 is ignored, so the screen stays open with no message.
            if (it.isSuccess() == 1) {
                // finish is passed as the tip's callback rather than called directly, so the
                // activity closes only when that callback runs.
                MsgTips.showNormalTip(it.msg) { activity.finish() }
            }
        }

/** The coroutine body that AddIncomeActivity.modifyIncome launches: the request above. */
fun modifyIncomeBlock(
    hospital: String?,
    visit_frequency: String?,
    visit_amount: String?,
    visit_time: String?,
    activity: AddIncomeActivity,
    clinic_location: String?
): suspend CoroutineScope.() -> Unit =
    { modifyIncomeRequest(hospital, visit_frequency, visit_amount, visit_time, activity, clinic_location) }
