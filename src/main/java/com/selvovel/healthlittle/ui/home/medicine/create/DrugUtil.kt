/*
 * Turns prescription entries into JsonMed JSON, one DataBean per entry, and passes the entry count
 * and the string to the callback.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.google.gson.Gson
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.JsonMed

object DrugUtil {

    /**
     * 把数据转成json，列表不为空时回调
     *
     * count 药品数
     */
    fun drugToStr(
        mData: MutableList<DetailPrescriptionEntity>,
        call: (count: Int, drugJson: String) -> Unit
    ) {
        var list = ArrayList<JsonMed.DataBean>()
        for (item in mData.indices) {
            var bean = JsonMed.DataBean()
            bean.id = mData[item].id
            bean.num = mData[item].num.toString()
            bean.remarks = mData[item].remarks
            bean.drug_usage = mData[item].drug_usage
            bean.eat_way = mData[item].eat_way
            bean.usage_new = mData[item].usage_new
            bean.type = mData[item].type.toString()
            bean.num = mData[item].num.toString()
            if (mData[item].type == 0) {
                bean.fixed_dose = mData[item].fixed_dose
                bean.dynamic_dose = ArrayList()
            } else if (mData[item].type == 1) {
                bean.fixed_dose = DetailPrescriptionEntity.FixedDoseBean()
                bean.dynamic_dose = mData[item].dynamic_dose
            }
            bean.is_hazard = mData[item].is_hazard
            // Any id recorded in DrugImpl.selectedDrugId replaces the entry's own flag, e.g. an
            // entry with is_hazard 0 whose id was added through addSelectedDrugId is sent as 1.
            if (DrugImpl.selectedDrugId.contains(mData[item].id))
            {
                bean.is_hazard = 1
            }
            bean.fixed_dose = mData[item].fixed_dose
            bean.dynamic_dose = mData[item].dynamic_dose

            list.add(bean)
        }

        // An empty input list never calls back, so callers get nothing to send; otherwise Gson
        // serializes with JsonMed as the declared type and the count equals mData.size.
        if (list.size != 0) {
            val jsonMed = JsonMed(list)
            var str = Gson().toJson(jsonMed, JsonMed::class.java)
            call(list.size, str)
        }
    }
}
