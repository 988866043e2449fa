/*
 * Response model for a list of comment records whose string fields all default to empty.
 */
package com.selvovel.healthlittle.entity

class CommentEntity : BaseEntity() {
    var data: List<DataBean>? = null

    class DataBean {
        var id = ""
        var z_openid = ""
        var t_openid = ""
        var measure_id_t = ""
        var time = ""
        var headimgurl = ""
        var name = ""
    }
}
