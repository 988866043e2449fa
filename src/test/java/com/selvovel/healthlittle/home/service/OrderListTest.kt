/*
 * Walks OrderActivity, opened from Home's r2. An order in service is refunded from its row's 给患者退费
 * button with a typed reason and ends on closed details. The r2 tab then lists only the order
 * waiting to end, and that row's button finishes it. Orders are chosen from the backend inquiries
 * by status and pendingEnd, and rows are found by patient name.
 */
package com.selvovel.healthlittle.home.service

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.order.OrderActivity
import com.selvovel.healthlittle.ui.home.order.OrderFundActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The orders by state, from Home 接诊中; an order in service refunded from its row; a 待结束 order confirmed finished. */
@RunWith(AppTestRunner::class)
class OrderListTest {
    @Test
    fun anOrderWaitingToEndIsMarkedFinished() {
        val main = Drive.toMain()
        val orders = MyDrive.fromHome(main, R.id.r2, OrderActivity::class.java)
        val ending = MyDrive.state.inquiries.first { it.pendingEnd }
        MyDrive.row(orders.binding.recyclerview, ending.patient.name)
        // Status 1 without pendingEnd picks an order in service that is not waiting to end, and
        // its row must offer the refund button.
        val serving = MyDrive.state.inquiries.first { it.status == 1 && !it.pendingEnd }
        val fundButton = MyDrive.row(orders.binding.recyclerview, serving.patient.name).findViewById<TextView>(R.id.fund)
        assertEquals("给患者退费", fundButton.text.toString())
        Drive.click(fundButton)
        val fund = Drive.started(OrderFundActivity::class.java)
        Drive.click(MyDrive.row(fund.findViewById(R.id.rc), "其他原因"))
        Drive.type(fund.findViewById(R.id.et), "患者已转院")
        Drive.click(fund.findViewById(R.id.sub))
        MyDrive.confirm()
        Drive.until("the refund") { serving.status == 3 && serving.refundMemo == "患者已转院" }
        val refunded = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the closed order") { refunded.findViewById<TextView>(R.id.service_state).text == "服务已关闭" }
        Drive.click(orders.binding.r2)
        // The tab counts as loaded only when its request carries type "3" and the list holds a
        // single row, so the earlier rows are gone before a row is looked up.
        Drive.until("the 待结束 tab") { Drive.backend.last("user/doctor/serviceOrder")?.str("type") == "3" && orders.binding.recyclerview.adapter?.itemCount == 1 }
        val row = MyDrive.row(orders.binding.recyclerview, ending.patient.name)
        Drive.click(row.findViewById(R.id.btn))
        MyDrive.confirm()
        // Confirming the row's button moves the order's status to 2, then shows 订单已完成 and its
        // details as 服务已完成.
        Drive.until("the order to end") { ending.status == 2 }
        MyDrive.tip("订单已完成")
        val details = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the details") { details.findViewById<TextView>(R.id.service_state).text == "服务已完成" }
    }
}
