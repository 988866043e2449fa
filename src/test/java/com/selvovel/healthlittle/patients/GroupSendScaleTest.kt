/*
 * Walks a scale send to all patients through the picker, scale list, sector and payment screens.
 * The doctor's voucher balance is set before login so that the payment screen can draw from it.
 * The free-message count shown is compared with the backend's default. Two bad prices are tried
 * before a valid one. The test then checks the reduced balance, one scale message per patient
 * pointing at the single order, the order's fields and the history row.
 */
package com.selvovel.healthlittle.patients

import android.widget.TextView
import com.google.gson.JsonParser
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.groupsend.groupscale.GroupSendScaleActivity
import com.selvovel.healthlittle.ui.manage.groupsend.groupscale.GroupSendScalePlayActivity
import com.selvovel.healthlittle.ui.manage.groupsend.groupscale.GroupSendScaleSectorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupSendScaleTest {
    /**
     * A scale sent to all patients, paid from the doctor's voucher, with the doctor's default free messages;
     * a price beyond whole-number range or under 5 is refused; the order keeps its price, payer, report visibility and free messages.
     */
    @Test
    fun scalePaidByVoucherReachesEveryPatient() {
        // Seeded before toGroupSendPicker logs in, so the screens see this balance.
        Drive.backend.state.doctor.profile.experience_gold = "20.00"
        val (send, pick) = MyDrive.toGroupSendPicker(2)
        MyDrive.row(pick.findViewById(R.id.rc), "张三")
        // Selects through the picker's right control; the loop below expects every current patient
        // to receive the scale.
        Drive.click(pick.findViewById(R.id.right))
        Drive.click(pick.findViewById(R.id.submit))
        val scales = Drive.started(GroupSendScaleActivity::class.java)
        MyDrive.tapRow(scales.findViewById(R.id.recyclerview), "抑郁自评量表")
        // The button's count reflects the one scale picked.
        assertEquals("下一步(1)", scales.findViewById<TextView>(R.id.tv_next_step).text.toString())
        Drive.click(scales.findViewById(R.id.tv_next_step))
        val sector = Drive.started(GroupSendScaleSectorActivity::class.java)
        Drive.click(sector.findViewById(R.id.tv_submit))
        val pay = Drive.started(GroupSendScalePlayActivity::class.java)
        val free = HomeServicePart.of(Drive.backend).freeMessage.scaleNum
        Drive.until("the free messages") { pay.findViewById<TextView>(R.id.tv_unm).text.toString() == free }
        // Eleven nines exceed Int's maximum of 2147483647, and the tip below shows the price
        // refused.
        Drive.type(pay.findViewById(R.id.et_price), "99999999999")
        Drive.click(pay.findViewById(R.id.tv_submit))
        MyDrive.tip("请输入正确的价格")
        Drive.type(pay.findViewById(R.id.et_price), "3")
        Drive.click(pay.findViewById(R.id.tv_submit))
        MyDrive.tip("修改价格不可低于5元")
        Drive.type(pay.findViewById(R.id.et_price), "12")
        Drive.click(pay.findViewById(R.id.rl_show02))
        Drive.click(pay.findViewById(R.id.tv_submit))
        MyDrive.tip("发送成功")

        // The balance drops from 20.00 to 8.00, which is the 12 entered as the price.
        assertEquals("8.00", Drive.backend.state.doctor.profile.experience_gold)
        for (p in MyDrive.patients.current()) {
            // Each patient's conversation holds exactly one message, and its content is the key of
            // the order in the backend.
            val m = JsonParser.parseString(String(MyDrive.conversation(p.name).single().customElem.data)).asJsonObject
            assertEquals(4, m.get("type").asInt)
            assertEquals("抑郁自评量表", MyDrive.patients.orders[m.get("content").asString]!!.title)
        }
        val order = MyDrive.patients.orders.values.single()
        // Compares money, prices, status, isType and msgNum in one list; msgNum must equal the
        // free-message count shown, as an Int.
        assertEquals(listOf("12", "10", "2", "0", free.toInt()), listOf(order.money, order.prices, order.status, order.isType, order.msgNum))
        // The history list shows the scale's title on its record.
        MyDrive.back(send)
        MyDrive.row(send.findViewById(R.id.recyclerview), "抑郁自评量表")
    }
}
