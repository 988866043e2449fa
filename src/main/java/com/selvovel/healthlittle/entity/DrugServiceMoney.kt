/*
 * Response model for the prescription service fee: a show flag, display text and a Double amount.
 */
package com.selvovel.healthlittle.entity

class DrugServiceMoney : BaseEntity() {
    var data: DataBean? = null

    class DataBean {
        /**
         * is_show : 1
         * show_content : 处方费+20元/单
         * service_money : 20
         */
        var is_show = 0
        var show_content = ""
        var service_money = 0.0
    }
}
