/*
 * Holds a nullable list of dated diagnosis records, and turns each record's diagnosis text into a
 * cleaned list of entries.
 */
package com.selvovel.healthlittle.entity

import com.selvovel.healthlittle.utils.StrUtil

class HistoryDiagnosisEntity : BaseEntity() {
    val data: List<DataBean>? = null

    class DataBean {
        var time: String? = null
        var diagnosis: String? = null
        var isShow: Boolean = false

        // Splits the diagnosis text on "；" and skips empty entries and placeholder texts
        val diagnosis_2: ArrayList<String>
            get() {
            // The list is built again on every read, so changes to a returned list never reach the
            // record.
            val list = arrayListOf<String>()
            if (!StrUtil.isEmpty(diagnosis)) {
                diagnosis?.let {
                    // Only the full-width semicolon splits the text; an ASCII semicolon leaves it
                    // whole. For example, "A；；B" splits into A, an empty string and B, and the
                    // result is [A, B].
                    if (it.contains("；")) {
                        val temp = it.split("；").toTypedArray()
                        for (i in temp.indices) {
                            if (!StrUtil.isEmpty(temp[i]) && temp[i] != "暂无诊断" && temp[i] != "添加诊断") {
                                list.add(temp[i])
                            }
                        }
                    } else {
                        if (it != "暂无诊断" && it != "添加诊断") {
                            list.add(it)
                        }
                    }
                }
            }
            return list
        }
    }
}
