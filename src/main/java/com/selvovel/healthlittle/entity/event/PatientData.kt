/*
 * Holds a single patient record in a nullable data property; string fields default to empty, so
 * unset values read as "" rather than null, while agency starts at 1.
 */
package com.selvovel.healthlittle.entity.event

import com.selvovel.healthlittle.entity.BaseEntity

class PatientData : BaseEntity() {

    var data: DataBean? = null

    class DataBean {

        var patient_image: String = ""
        var name: String = ""
        var follow_time: String = ""
        var create_time: String = ""
        var chat_id: String = ""
        var unionid: String = ""
        var agency: Int = 1
        var diagnosis: List<String>? = null
        var sex: String = ""
    }
}
