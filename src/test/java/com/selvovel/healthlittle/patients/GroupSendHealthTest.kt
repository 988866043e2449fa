/*
 * Sends a product recommendation to one patient through the group-send picker. The patient is
 * chosen, a product is added in the shop screen, its count is raised in the cart, and the send is
 * confirmed. The checks read the custom IM message in that patient's conversation, the
 * prescription the backend recorded, and another patient's empty conversation.
 */
package com.selvovel.healthlittle.patients

import com.google.gson.JsonParser
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.groupsend.health.GroupSendHealthActivity
import com.selvovel.healthlittle.ui.manage.groupsend.health.GroupSendHealthSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupSendHealthTest {
    /** Two of a product recommended to one chosen patient reach that patient's conversation. */
    @Test
    fun productsReachTheChosenPatient() {
        // Option 4 of the in-app menu leads to products.
        val (_, pick) = MyDrive.toGroupSendPicker(4)
        MyDrive.tapRow(pick.findViewById(R.id.rc), "李四")
        Drive.click(pick.findViewById(R.id.submit))
        val shop = Drive.started(GroupSendHealthActivity::class.java)
        MyDrive.tapRow(shop.findViewById(R.id.rc_list), "睡眠眼罩", R.id.isadd)
        Drive.click(MyDrive.own(shop, R.id.tv_action_sumbit))
        val cart = Drive.started(GroupSendHealthSelectActivity::class.java)
        // One more tap on the cart row's add control takes the count from one to two.
        MyDrive.tapRow(cart.findViewById(R.id.rc_list), "睡眠眼罩", R.id.rl_add)
        Drive.click(MyDrive.own(cart, R.id.tv_action_sumbit))
        MyDrive.tip("发送成功")

        // The single message's custom data is parsed as JSON to read its type.
        val m = JsonParser.parseString(String(MyDrive.conversation("李四").single().customElem.data)).asJsonObject
        assertEquals(3, m.get("type").asInt)
        // The last prescription request carries a JSON array, which must hold just one item with
        // the product id and the count two.
        val item = JsonParser.parseString(Drive.backend.last("user/doctor/doctorsPrescription")!!.str("prescription")).asJsonArray.single().asJsonObject
        assertEquals("g2" to "2", item.get("drug").asString to item.get("count").asString)
        assertTrue(MyDrive.conversation("张三").isEmpty())
    }
}
