/*
 * Runs the typeOfCall 2 confirmation path by passing the item to the activity's toTelPostServe.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.entity.NewServerInfoEntity

class TelCallAfterEnd(
    private val activity: ServiceDetailsActivity,
    private val item: NewServerInfoEntity.ResBean
) {
    suspend fun run() {
        activity.toTelPostServe(item)
    }
}
