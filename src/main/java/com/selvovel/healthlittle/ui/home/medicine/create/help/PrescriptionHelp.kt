/*
 * Holds shared state for building a prescription: an observer, one BaseHelp instance, the list of
 * selected drug IDs and a flag for showing recommended drugs. create() clears all of it and
 * returns the BaseHelp, and apply() then stores the observer and returns that BaseHelp's
 * CreateInfo. The CreateInfo's localDraftKey picks the draft that is read from or cleared in
 * DrugDataStore. The selected IDs are used again when drugs are turned into JSON. Because this is
 * an object, the state stays between screens until reset() runs.
 */
package com.selvovel.healthlittle.ui.home.medicine.create.help

import com.google.gson.Gson
import com.selvovel.healthlittle.datastore.DrugDataStore
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.JsonMed
import com.selvovel.healthlittle.interfaces.PrescriptionDataObservable
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 创建医嘱辅助工具
 */
object PrescriptionHelp {

    /**
     * 处方列表数据观察者
     */
    var mPrescriptionDataObservable: PrescriptionDataObservable? = null
    /**
     * reset() calls baseHelp.reset() and never replaces the object, so create() returns the same
     * instance on every call.
     */
    private var baseHelp = BaseHelp()
    private val gson = Gson()

    /**
     * 重置状态并返回创建辅助对象
     */
    fun create(): BaseHelp {
        reset()
        return this.baseHelp
    }

    /**
     * 设置观察者并返回创建信息
     */
    fun apply(
        mObservable: PrescriptionDataObservable? = null
    ): CreateInfo {
        this.mPrescriptionDataObservable = mObservable
        return baseHelp.mCreateInfo
    }

    /**
     * 推荐的处方是否显示
     */
    var isRecommendShowDrug: Boolean = true

    /**
     * *处方药物ID（用于处方单药物状态区分）
     */
    var selectedDrugId: ArrayList<String> = ArrayList()

    /*添加处方ID*/
    fun addSelectedDrugId(id: String) {
        // Duplicates are skipped, so the list works as a set of IDs.
        if (!selectedDrugId.contains(id)) {
            selectedDrugId.add(id)
        }
    }

    /*移除处方ID*/
    fun removeSelectedDrugId(id: String) {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each loop would throw.
        val iterator = selectedDrugId.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == id) {
                iterator.remove()
            }
        }
    }

    /*如果处方ID数据列表中存在该ID，则移除它*/
    fun removeDrugId(id: String) {
        if (selectedDrugId.contains(id)) {
            val iterator = selectedDrugId.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == id) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * 读取本地暂存的处方草稿（JSON）
     */
    fun operateLocalPrescriptionDraft(callback: ((DetailPrescriptionDataEntity.DataBean?) -> Unit)? = null) {
        // A missing key gives the "" default, which is treated as no draft.
        val localStorage = DrugDataStore.gutDataDrug(baseHelp.mCreateInfo.localDraftKey, "")
        var jsonPrescriptionData = if (StrUtil.isEmpty(localStorage)) null else (localStorage as String?)
        var dataBean: DetailPrescriptionDataEntity.DataBean? = null
        jsonPrescriptionData?.let {
            // 解析失败时视为无草稿
            dataBean = runCatching {
                gson.fromJson(it, DetailPrescriptionDataEntity.DataBean::class.java)
            }.getOrNull()?.let { entity ->
                if (entity.prescription.isNullOrEmpty() && StrUtil.isEmpty(entity.diagnosis)) {
                    null // 数据为空，不需要操作
                } else {
                    entity // 数据不为空，操作
                }
            }
        }
        // The callback runs synchronously, before this method returns.
        callback?.invoke(dataBean)
    }

    /**
     * 删除数据的方法
     */
    fun deleteLocalPrescriptionDraft(callback: (() -> Unit)? = null) {
        DrugDataStore.clearKeyDrug(baseHelp.mCreateInfo.localDraftKey)
        callback?.invoke()
    }


    /**
     * 处方通过JSON返回
     */
    fun prescriptionDataToJson(
        mData: List<DetailPrescriptionEntity>
    ): Pair<Int, String> {
        val list = ArrayList<JsonMed.DataBean>()
        mData.forEach {
            list.add(JsonMed.DataBean().apply {
                id = it.id // ID
                num = it.num.toString() // 数量
                remarks = it.remarks // 备注
                drug_usage = it.drug_usage // 用药方法
                eat_way = it.eat_way // 服药途径
                usage_new = it.usage_new // 用法说明
                type = it.type.toString() // 用药规则
                num = it.num.toString()
                is_hazard = it.is_hazard // 是否为特殊药品
                // 列表装药品ID，如果状态记录的ID包含当前ID，则当作特殊药品存储
                if (selectedDrugId.contains(it.id)) {
                    is_hazard = 1
                }
                fixed_dose = it.fixed_dose // 固定次数
                dynamic_dose = it.dynamic_dose // 动态次数
            })
        }
        // 药方信息
        var prescription = ""
        var num = 0
        // Empty input returns (0, "") rather than the JSON for an empty list.
        if (list.isNotEmpty()) {
            val temp = JsonMed(list)
            prescription = gson.toJson(temp, JsonMed::class.java)
            // 药品数量
            num = list.size
        }
        return Pair(num, prescription)
    }

    /**
     * This clears the observer, so apply() must come after create() for the observer to be kept.
     */
    fun reset() {
        this.isRecommendShowDrug = true
        this.mPrescriptionDataObservable = null
        this.selectedDrugId.clear()
        baseHelp.reset()
    }
}
