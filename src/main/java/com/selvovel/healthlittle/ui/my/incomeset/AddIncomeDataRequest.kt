/*
 * Sends the house-call fields as an encrypted form POST to Api.middPython, with the
 * clinic/add_housecall method, and runs the request as a flow. onStart shows loading, onCompletion
 * hides it, catch shows an error dialog, and AddIncomeDataCollector handles the reply.
 * addIncomeDataBlock wraps the call as a coroutine body.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.BaseEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

// Submits the house-call entry; the collector closes the screen once the server accepts it.
suspend fun AddIncomeActivity.addIncomeDataRequest(
    hospital: String,
    visitFrequency: String,
    visitAmount: String,
    visitTime: String,
    clinicLocation: String
) {
    // catch comes after onCompletion, so on a failure loading is hidden first and the error dialog
    // appears afterwards.
    RxHttp.postEncryptForm(Api.middPython)
        .add("method", "clinic/add_housecall")
        .add("hospital", hospital)
        .add("visit_frequency", visitFrequency)
        .add("visit_amount", visitAmount)
        .add("visit_time", visitTime)
        .add("clinic_location", clinicLocation)
        .toFlow<BaseEntity>()
        .onStart { addIncomeDataShowLoad() }
        .onCompletion { error -> addIncomeDataHideLoad(error) }
        .catch { e -> addIncomeDataShowError(activity = this@addIncomeDataRequest, e) }
        .collect(AddIncomeDataCollector(this))
}

/** The coroutine body that AddIncomeActivity.addIncomeData launches: the request above. */
fun addIncomeDataBlock(
    hospital: String,
    visitFrequency: String,
    visitAmount: String,
    visitTime: String,
    clinicLocation: String,
    activity: AddIncomeActivity
): suspend CoroutineScope.() -> Unit =
    { activity.addIncomeDataRequest(hospital, visitFrequency, visitAmount, visitTime, clinicLocation) }
