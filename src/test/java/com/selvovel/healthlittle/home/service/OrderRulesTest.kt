/*
 * Covers two refusals on a waiting order's details. First, an added inquiry is marked accepted
 * behind the open screen, so accepting it ends in the tip 该订单已接诊 and no chat opens. Second,
 * declining the first waiting order through OrderFundActivity with 其他原因 is held back until a
 * reason is typed. That typed text becomes the refund memo.
 */
package com.selvovel.healthlittle.home.service

import android.widget.EditText
import android.widget.TextView
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.order.OrderActivity
import com.selvovel.healthlittle.ui.home.order.OrderFundActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Order rules: an order accepted meanwhile elsewhere is refused and no chat opens; declining a
 * waiting order with 其他原因 needs the reason typed, which is the reason sent.
 */
@RunWith(AppTestRunner::class)
class OrderRulesTest {
    @Test
    fun acceptedElsewhereIsRefusedAndOtherReasonNeedsText() {
        val main = Drive.toMain()
        val state = MyDrive.state
        val first = state.inquiries.first { it.status == 0 }
        // The new inquiry uses a patient other than the first order's (compared by identity) and
        // the same service, so the two rows can be told apart by patient name.
        val other = state.addInquiry(PatientsPart.of(Drive.backend).current().first { it !== first.patient }, first.service)
        val orders = MyDrive.fromHome(main, R.id.all_order, OrderActivity::class.java)

        Drive.click(MyDrive.row(orders.binding.recyclerview, other.patient.name))
        val details = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the waiting details") { details.findViewById<TextView>(R.id.service_state).text == "等待接诊" }
        // Status 1 is set only after the details show 等待接诊, so the screen still offers accepting
        // while the backend already holds an accepted order.
        other.status = 1
        Drive.click(details.findViewById(R.id.tv2))
        MyDrive.confirm()
        MyDrive.tip("该订单已接诊")
        assertFalse(Drive.asked(GroupChatActivity::class.java))

        Drive.click(MyDrive.row(orders.binding.recyclerview, first.patient.name))
        val declining = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the waiting details") { declining.findViewById<TextView>(R.id.service_state).text == "等待接诊" }
        Drive.click(declining.findViewById(R.id.tv1))
        val fund = Drive.started(OrderFundActivity::class.java)
        Drive.click(MyDrive.row(fund.findViewById(R.id.rc), "其他原因"))
        Drive.click(fund.findViewById(R.id.sub))
        // With 其他原因 picked but no text typed, submitting must show this tip.
        MyDrive.tip("请选择退费理由")
        Drive.type(fund.findViewById<EditText>(R.id.et), "患者要求取消")
        Drive.click(fund.findViewById(R.id.sub))
        MyDrive.confirm()
        Drive.until("the order declined") { first.status == 3 }
        // After the decline the refund screen must finish, and the last refund request must name
        // this inquiry.
        Drive.until("the refund screen closed") { fund.isFinishing }
        assertEquals(first.id, Drive.backend.last("order/doctor/serviceRefund")!!.str("inquiry_id"))
        assertEquals("患者要求取消", first.refundMemo)
    }
}
