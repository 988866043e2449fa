/*
 * Carries a nullable list of video items, each with string fields defaulting to empty.
 */
package com.selvovel.healthlittle.entity

class HomeVideoEntity : BaseEntity() {

    var data: List<Bean>? = null

    class Bean {
        var id = ""
        var title = ""
        var picture = ""
        var content = ""
    }

}
