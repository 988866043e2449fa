/*
 * Takes one waiting consultation from Home to an open chat. Home's 待处理 list must show the patient,
 * and the all-orders list's 待接诊 row leads to the order's details. There, the accept button and its
 * confirm dialog change the backend inquiry and start the group chat.
 */
package com.selvovel.healthlittle.home.service

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.order.OrderActivity
import com.selvovel.healthlittle.ui.home.order.UnreadOrderActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A waiting consultation (Home 待处理 lists it) accepted from its details: 开始接诊 opens the chat. */
@RunWith(AppTestRunner::class)
class AcceptOrderTest {
    @Test
    fun aWaitingOrderIsAcceptedAndTheChatOpens() {
        val main = Drive.toMain()
        val waiting = MyDrive.state.inquiries.first { it.status == 0 }
        // The unread list only has to show the waiting patient's name; MyDrive.row waits for the
        // row and scrolls to it, and the row is never tapped.
        val unread = MyDrive.fromHome(main, R.id.r3, UnreadOrderActivity::class.java)
        MyDrive.row(unread.binding.recyclerview, waiting.patient.name)
        val orders = MyDrive.fromHome(main, R.id.all_order, OrderActivity::class.java)
        Drive.click(MyDrive.row(orders.binding.recyclerview, "待接诊"))
        val details = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the waiting details") { details.findViewById<TextView>(R.id.service_state).text == "等待接诊" }
        Drive.click(details.findViewById(R.id.tv2))
        MyDrive.confirm()
        Drive.until("the order accepted") { waiting.status == 1 }
        Drive.until("the chat") { Drive.asked(GroupChatActivity::class.java) }
        // The id sent with the last accept request must be this inquiry's; if no such request was
        // recorded, the !! throws.
        assertTrue(Drive.backend.last("order/doctor/revisionDoctorVisit")!!.str("id") == waiting.id)
    }
}
