/*
 * Response model listing chat entries. Data is an inner class, so each instance keeps a reference
 * to its enclosing ChatServiceList.
 */
package com.selvovel.healthlittle.entity

class ChatServiceList : BaseEntity() {
    var data: List<Data>? = null

    inner class Data(
        var chat_id: String,
        var consultant_unionid: String?,
        var counsel: String,
        var id: String,
        var patient_unionid: String?,
        var status: Int,
        var unitid: Int, var agency_name: String?, var agency:Int)
}
