/*
 * Carries a list of service records in a nullable data property; each DataBean holds one boolean
 * flag, one integer status code and otherwise string fields defaulting to empty.
 */
package com.selvovel.healthlittle.entity.event

import com.selvovel.healthlittle.entity.BaseEntity

class ServiceData : BaseEntity() {

    var data: List<DataBean>? = null

    class DataBean {

        /**
         * Defaults to false, so a record reads as not cancelled unless this is set.
         */
        var is_cancel: Boolean = false
        var inquiry_status: Int = 0
        var inquiry_id: String = ""
        var ordernumber: String = ""
        var create_time: String = ""
        var pay_time: String = ""
        var receive_time: String = ""
        var refund_time: String = ""
        var end_time: String = ""
        var expectation_start: String = ""
        var service_content: String = ""
        var counsel: String = ""
        var counsel_name: String = ""
        /**
         * Held apart from the numeric inquiry_status; nothing here keeps the two consistent.
         */
        var inquiry_status_str: String = ""
        var audit_time: String = ""
        var audit_status: String = ""
        var apply_time: String = ""
    }
}
