/*
 * Supplies Gson with the fixed dose bean type for parsing one object.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity

class FixedDoseTypeToken : TypeToken<DetailPrescriptionEntity.FixedDoseBean>() {

}
