/*
 * Receives service-fee responses from a flow and, only when the code is 1 and data is non-null,
 * stores that data on the activity and then runs the callback.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.entity.DrugServiceMoney
import kotlinx.coroutines.flow.FlowCollector

internal class DrugServiceMoneyCollector(
    private val activity: CreatePrescriptionActivity,
    private val call: () -> Unit
) : FlowCollector<DrugServiceMoney> {

    override suspend fun emit(value: DrugServiceMoney) {
        if (value.code == 1) {
            if (value.data != null) {
                activity.drugService = value.data
                call()
            }
        }
    }
}
