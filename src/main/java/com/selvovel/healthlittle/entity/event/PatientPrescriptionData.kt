/*
 * Carries a list of prescription records in a nullable data property, each record a Bean of string
 * fields defaulting to empty and integer codes defaulting to 0.
 */
package com.selvovel.healthlittle.entity.event

import com.selvovel.healthlittle.entity.BaseEntity

class PatientPrescriptionData : BaseEntity() {

    /**
     * Stays null until assigned, so an unset list is distinct from an empty one.
     */
    var data: List<Bean>? = null

    class Bean {

        var id: String = ""
        var status_str: String = ""
        var create_time: String = ""
        var patient_id: String = ""
        var prescription_id: String = ""
        var remind_time: String = ""
        var express_status: Int = 0
        var patient_name: String = ""
        var patient_sex: String = ""
        var agency: Int = 0
        var patient_age: String = ""
        var drug_money: String = ""
        var order_class: Int = 0
        var status: Int = 0
        var ordernumber: String = ""

        var chat_id: String = ""
        var diagnosis: String = ""
        var preexpired_time: String = ""
        var express_html: String = ""
        var pay_time: String = ""
        var refund_time: String = ""
        var title_type: String = ""
        var remindBtnShow: Int = 0
        /**
         * The only Bean field that can be null; every other field starts as an empty string or 0.
         */
        var prescription_info: List<String>? = null
    }
}
