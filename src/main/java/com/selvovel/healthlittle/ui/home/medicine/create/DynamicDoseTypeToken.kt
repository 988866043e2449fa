/*
 * Keeps the full List of dynamic dose beans type so Gson can deserialize arrays.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity

class DynamicDoseTypeToken : TypeToken<List<DetailPrescriptionEntity.DynamicDoseBean>>(){

}
