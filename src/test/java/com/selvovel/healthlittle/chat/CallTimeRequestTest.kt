/*
 * Checks the phone-consultation card flow. A patient with an in-service inquiry sends a
 * PatientMobileServer card built from that inquiry. The doctor presses the card's submit button,
 * which must send a serviceDecide request with the card's relationlog_id. Answering the time
 * picker with 确定 must then show 设置成功 and store the chosen time on the inquiry. Each step waits on
 * the backend or the screen before the next, because the card, the decision and the picker arrive
 * asynchronously.
 */
package com.selvovel.healthlittle.chat

import android.view.View
import com.selvovel.backend.ChatPart
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The patient's phone-consultation card asks for a call time; the doctor takes it on and books a time. */
@RunWith(AppTestRunner::class)
class CallTimeRequestTest {
    @Test
    fun bookTheCallTimeFromThePatientsCard() {
        val (_, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        // Takes the patient's status 1 inquiry; === matches the very patient object the backend
        // holds, not an equal copy.
        val order = HomeServicePart.of(Drive.backend).inquiries.first { it.patient === p && it.status == 1 }
        val chat = ImJobsDrive.openChat(f, p, "我买了电话问诊")
        // The card carries relationlog_id rl_ plus the inquiry id, which the serviceDecide wait
        // later matches.
        val card = JSONObject().put("type", "PatientMobileServer").put("content", JSONObject()
            .put("inquiry_id", order.id).put("relationlog_id", "rl_${order.id}").put("patient_name", p.name)
            .put("counsel_type", order.service.name).put("service_duration", "15分钟").put("hope_call_time", "09:00-10:00"))
        IMStandIn.receive(p.chatId, "patient_${p.id}", V2TIMManager.getMessageManager().createCustomMessage(card.toString().toByteArray()))
        var submit: View? = null
        Drive.until("the card") {
            // Finds the card by its shown 09:00-10:00 text, climbs to its message row and takes
            // its submit button; it stays null until the card is laid out.
            submit = ImJobsDrive.shown(chat.binding.chatMessageLayout, "09:00-10:00").firstOrNull()?.let { ImJobsDrive.rowOf(chat, it) }?.findViewById(R.id.submit)
            submit != null
        }
        Drive.click(submit!!)
        Drive.until("the decision sent") { Drive.backend.last("user/doctor/serviceDecide")?.str("relationlog_id") == "rl_${order.id}" }
        assertTrue(order.id in ChatPart.of(Drive.backend).decided)
        ImJobsDrive.answer("确定") // the time picker, on its first date and hour
        Drive.until("the tip") { Drive.tip() == "设置成功" }
        // isSetCall of 2 and an expectation equal to the doctorRegulate request's
        // expectation_start show the backend stored the time picked in the dialog.
        assertEquals(2, order.isSetCall)
        assertEquals(Drive.backend.last("user/doctor/doctorRegulate")!!.str("expectation_start"), order.expectation)
    }
}
