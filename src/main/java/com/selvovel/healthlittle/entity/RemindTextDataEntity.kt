/*
 * Carries one optional record of string fields, all defaulting to empty strings.
 */
package com.selvovel.healthlittle.entity

class RemindTextDataEntity : BaseEntity() {

    var data: DataBean? = null

    class DataBean {
        var title = ""
        var smsContent = ""
        var noPayMoney = ""
        var html_url = ""
        var smsCode = ""
    }
}
