/*
 * Groups scale records under time entries; the list fields stay null until set, while record
 * fields default to empty or zero.
 */
package com.selvovel.healthlittle.entity

class PatientScaleEntity : BaseEntity() {

    var data: List<Bean>? = null

    class Bean {
        var time = ""
        var scale: List<Scale>? = null
    }

    class Scale {
        var measure_id = ""
        var measure_name = ""
        var status = 0
        var status_text = ""
        var finish_time = ""
        var score = ""
        var result = ""
        var report_url = ""
    }
}
