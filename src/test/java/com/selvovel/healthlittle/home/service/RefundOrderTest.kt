/*
 * Finds an order in service through SearchOrderActivity, which the orders screen's title-bar label
 * opens, by typing its patient's name. The order is then refunded from the result row. Submitting
 * with no reason picked shows a tip, while a picked reason is stored as the refund memo and closes
 * the order.
 */
package com.selvovel.healthlittle.home.service

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.order.OrderActivity
import com.selvovel.healthlittle.ui.home.order.OrderFundActivity
import com.selvovel.healthlittle.ui.home.order.SearchOrderActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** An order found by name is refunded with a picked reason; a reason is required. */
@RunWith(AppTestRunner::class)
class RefundOrderTest {
    @Test
    fun aSearchedOrderIsRefundedWithAReason() {
        val main = Drive.toMain()
        val order = MyDrive.state.inquiries.first { it.status == 1 && !it.pendingEnd }
        val orders = MyDrive.fromHome(main, R.id.all_order, OrderActivity::class.java)
        MyDrive.titleRight(orders)
        val search = Drive.started(SearchOrderActivity::class.java)
        val field = search.findViewById<EditText>(R.id.search)
        val list = search.findViewById<RecyclerView>(R.id.recyclerview)
        // The list's first adapter holds every order; it is kept so the search can be judged done
        // once a different adapter has replaced it and the request carries the name.
        Drive.until("the search field's focus and every order") { field.hasFocus() && list.adapter != null }
        val every = list.adapter
        Drive.type(field, order.patient.name)
        Drive.until("the search") { Drive.backend.last("user/doctor/serviceOrder")?.str("name") == order.patient.name && list.adapter !== every }
        // The row is found by its 给患者退费 button text, which a row for an order in service shows.
        val row = MyDrive.row(list, "给患者退费")
        Drive.click(row.findViewById(R.id.fund))
        val fund = Drive.started(OrderFundActivity::class.java)
        Drive.click(fund.findViewById(R.id.sub))
        MyDrive.tip("请选择退费原因")
        Drive.click(MyDrive.row(fund.findViewById(R.id.rc), "患者病情需线下就诊"))
        Drive.click(fund.findViewById(R.id.sub))
        MyDrive.confirm()
        Drive.until("the refund") { order.status == 3 }
        // No text is typed, so the memo is the label of the picked reason row.
        assertEquals("患者病情需线下就诊", order.refundMemo)
        val details = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the closed order") { details.findViewById<TextView>(R.id.service_state).text == "服务已关闭" }
    }
}
