/*
 * Response model whose data wraps a single nullable package_info string.
 */
package com.selvovel.healthlittle.entity

class AcceptModel:BaseEntity() {
    var data: DataBean? = null

    class DataBean {
        var package_info: String? = null
    }
}
