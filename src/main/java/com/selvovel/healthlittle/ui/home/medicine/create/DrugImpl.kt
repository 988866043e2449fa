/*
 * Holds shared state for creating prescriptions: a list of drug ids without duplicates, which
 * DrugUtil.drugToStr uses to force is_hazard to 1, and a display flag; bind and unBind both
 * restore the defaults.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

object DrugImpl
{
    //已开药的药品的id
    var selectedDrugId:ArrayList<String> = ArrayList()
    var isRecommendShowDrug = true


    fun bind() {

        unBind()
    }
    //添加已开药的药品的id
    fun addSelectedDrugId(id:String){
        if (!selectedDrugId.contains(id)){
            selectedDrugId.add(id)
        }
    }
    //移除已开药的药品的id
    fun removeSelectedDrugId(id:String){
        val iterator = selectedDrugId.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item == id) {
                iterator.remove()
            }
        }
    }
    //id不在列表中时移除所有已开药的药品的id
    fun removeDrugId(id:String){
        if (!selectedDrugId.contains(id)){
            val iterator = selectedDrugId.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
    }

    fun unBind(){
        isRecommendShowDrug = true
        selectedDrugId.clear()
    }
}
