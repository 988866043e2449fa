/*
 * Response model holding a g_time string and a list of measures, each with an id, a name, a
 * description and an is_answer flag.
 */
package com.selvovel.healthlittle.entity

class CommentTopicEntity : BaseEntity() {
    var data: DataBean? = null

    class DataBean {
        /**
         * g_time :
         * measure_list : [{"measure_id":"","measure_name":"","measure_desc":"","is_answer":0}]
         */
        var g_time = ""
        /**
         * Starts as null, unlike the string fields, which start empty.
         */
        var measure_list: List<Bean>? = null
    }

    class Bean {
        /**
         * measure_id :
         * measure_name :
         * measure_desc :
         * is_answer : 0
         */
        var measure_id = ""
        var measure_name = ""
        var measure_desc = ""
        /**
         * Integer flag that stays 0 unless set.
         */
        var is_answer = 0
    }
}
