/*
 * Response model holding add_url and a list of entries with create_time, information_id and
 * update_url.
 */
package com.selvovel.healthlittle.entity

class EmotionEntity : BaseEntity() {
    var data: DataBean? = null

    class DataBean {
        var add_url = ""
        var list: List<Bean>? = null
    }

    class Bean {
        var create_time = ""
        var information_id = ""
        var update_url = ""
    }
}
