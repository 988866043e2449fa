/*
 * Wraps one optional result with a type code, a content string and an optional list of medicine
 * records, all with empty or zero defaults.
 */
package com.selvovel.healthlittle.entity

class MedicalDiseaseLimitEntity : BaseEntity() {
    var data: DataBean? = null

    class DataBean {
        var type: Int = 0
        var content: String = ""
        var list: List<Medicine>? = null
    }

    class Medicine {
        var drug_id = ""
        var drug_name = ""
        var picture = ""
        var norms = ""
        var firm = ""
        var usage_new = ""
        var diagnosis_syz = ""
        var diagnosis_limit = ""
        var is_confirm = 0
        var num = 0
    }
}
