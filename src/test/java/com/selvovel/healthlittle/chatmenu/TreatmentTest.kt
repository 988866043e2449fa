/*
 * Puts an unpaid treatment order straight into the backend's chat state, posts its SdCureOrder
 * card, and drives both of the card's paths. In the void path, the order form shows a tip for a
 * count of 30 and sends an order for 3; the old order's status becomes 2, and a second order
 * appears with its own card. The new order is then set paid by hand. A receptionCureOrder card
 * carries this chat's home-service inquiry id, and a sessions dialog is confirmed until two
 * sessions are recorded as used.
 */
package com.selvovel.healthlittle.chatmenu

import com.selvovel.backend.ChatState
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.treatment.TreatmentListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** An unpaid treatment order is voided and issued anew; a booked treatment is marked done. */
@RunWith(AppTestRunner::class)
class TreatmentTest {
    @Test
    fun reissueAndCompleteATreatmentOrder() {
        val chat = MyDrive.openChat("李四")
        val p = MyDrive.patient("李四")
        val old = ChatState.CureOrder(MyDrive.chat.nextId(""), p.chatId, "生物反馈治疗", 2, "30", "cure2", "100", p.id, 1)
        // The order is stored before its card is posted, so requests made from the card can find
        // it by its id.
        MyDrive.chat.cureOrders.add(old)
        MyDrive.serverCard(p, "SdCureOrder", mapOf("cure_order_id" to old.id, "cure_name" to old.name, "cure_num_str" to "2次",
            "cure_time_str" to "30分钟", "agency" to 1, "inquiry_user_id" to p.id))

        // 作废 on the card opens the treatment order form, to issue a new one in its place.
        MyDrive.tapInCard(chat, R.id.btn2)
        val form = Drive.started(TreatmentListActivity::class.java)
        MyDrive.until(form, "the treatment items") { MyDrive.screen(form).contains("经颅磁刺激治疗") }
        Drive.type(form.findViewById(R.id.et1), "30")
        Drive.click(form.findViewById(R.id.send))
        Drive.tipShows("输入次数大于20")
        Drive.type(form.findViewById(R.id.et1), "3")
        Drive.click(form.findViewById(R.id.send))
        MyDrive.until(form, "the new order sent") { MyDrive.chat.cureOrders.size == 2 }
        assertEquals(2, old.status)
        val order = MyDrive.chat.cureOrders.last()
        assertEquals(3, order.num)
        Drive.until("its card in the chat") { MyDrive.customTypes(p.chatId).count { it == "SdCureOrder" } == 2 }

        // The patient pays and books; at the visit the doctor marks two of the three sessions done.
        order.status = 1
        MyDrive.serverCard(p, "receptionCureOrder", mapOf("cure_order_id" to order.id, "server_name_str" to order.name,
            "left_cure_num" to order.left, "left_cure_num_str" to "${order.left}次", "inquiry_user_id" to p.id,
            "inquiry_id" to HomeServicePart.of(Drive.backend).byChat(p.chatId)!!.id, "cos_id" to "cs1", "agency" to "1"))
        MyDrive.tapInCard(chat, R.id.btn1)
        var dialog: android.app.Dialog? = null
        // The dialog is picked from the shown dialogs by its center view and kept in a var,
        // because the block runs again on each wait; later taps use the last match.
        MyDrive.until(chat, "the sessions dialog") { dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.center) != null }; dialog != null }
        Drive.click(dialog!!.findViewById(R.id.end))
        Drive.click(dialog!!.findViewById(R.id.send))
        // Clicking end and then send must leave two sessions used, and that is what this waits
        // for.
        MyDrive.until(chat, "the sessions used") { order.used == 2 }
        Drive.until("the card of the sessions used") { "CureOrderOver" in MyDrive.customTypes(p.chatId) }
        assertEquals("核销成功", MyDrive.toast())
    }
}
