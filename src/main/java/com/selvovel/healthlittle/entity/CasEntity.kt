/*
 * Response model for a list of records, each carrying diagnosis, advice, doctor and patient notes,
 * images and related orders. Each order in turn lists drugs whose num, name and norms are all
 * strings. Numeric flags start at zero and text fields start empty, while the list fields start as
 * null.
 */
package com.selvovel.healthlittle.entity

class CasEntity : BaseEntity() {
    var data: List<DataBean>? = null

    class DataBean {
        var kidney = 0
        var liver = 0//	肝
        var classify = 0
        var past = 0//	既往史
        var beiyun = 0//备孕
        var allergy = 0
        var type = 0
        var pre_diagnosis = ""
        var diagnosis = ""
        var advice = ""
        var id = ""
        var doctor_memo = ""
        var create_time = ""
        var allergy_desc = ""//	过敏史详细内容
        var past_desc = ""//	既往史
        var patient_memo: String = ""
        var doctor_name = ""
        var doctor_img = ""
        /**
         * Plain URL strings, unlike doctor_img_url, which holds Img objects pairing an id with a
         * URL.
         */
        var img_url: MutableList<String>? = null
        var doctor_img_url: MutableList<Img>? = null
        var order_list: List<Order>? = null
        var is_modify = 0
        var patient_img_url: List<String>? = null
    }


    class Order {
        var id: String = ""//订单id
        var diagnosis: String = ""
        var advice: String = ""//诊疗建议
        var drug: List<Drug>? = null
        var ordernumber: String = ""//订单号
        var create_time = ""//创建时间
    }

    class Drug {
        var num: String = ""
        var name: String = ""
        var norms: String = ""
    }

    class Img {
        var id: String? = null
        var img_url: String? = null

        constructor(id: String?, img_url: String?) {
            this.id = id
            this.img_url = img_url
        }

        /**
         * For an image known only by its URL; id becomes an empty string rather than null.
         */
        constructor(img_url: String?) {
            this.id = ""
            this.img_url = img_url
        }
    }
}
