/*
 * Declares the setup hooks and the three outcomes a prescription-creation screen reacts to:
 * freight data arrives, detail data arrives, or no detail is found.
 */
package com.selvovel.healthlittle.interfaces

import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.FreightModel

interface CreatePrescriptionResult {
    fun init()
    fun onListener()
    fun onLayout()

    fun onFreight(freightModel: FreightModel);
    fun onDetail(detail: DetailPrescriptionDataEntity.DataBean);
    fun onNoDetail();
}
