/*
 * Mutable holder for freight, fee, message and prescription-type settings; every field has a
 * default, so a partly filled instance can still be read.
 */
package com.selvovel.healthlittle.entity

class FreightModel {
    var userName: String = ""
    var is_show: Int = 0
    var freight: Double = 0.0
    var free_num: Int = 0
    var free_num_min: Int = 0
    var free_num_max: Int = 0
    var service_fee: Int = 0
    var service_fee_max: Int = 0
    var serviceFee: Int = 0
    var msg_ordinary: String = ""
    var days_ordinary: Int = 0
    var msg_special: String = ""
    var days_special: Int = 0
    var is_modify: Boolean = true
    var drug_max: Int = 15
    var gou_yao_free_str = ""
    var is_show_drug = 0
    var prescription_type_Default = 0
    /**
     * Stays null until assigned; each Bean entry defaults to an empty title and a type of 1.
     */
    var prescription_type: List<Bean>? = null

    class Bean {
        var title = ""
        var type = 1
    }
}
