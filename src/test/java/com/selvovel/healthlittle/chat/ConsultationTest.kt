/*
 * Runs a consultation from the chat. For patient 0's waiting inquiry it accepts from the banner,
 * then ends the service on ServiceBackActivity, first without a reason and then with one. It
 * checks the inquiry's status after each step. It then returns to the Messages list, creates a new
 * order for patient 3 on the backend, opens that chat and declines it with a listed reason,
 * expecting a refund.
 */
package com.selvovel.healthlittle.chat

import android.view.View
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.ui.conversation.group.ServiceBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Accept a waiting consultation from its chat, end it; decline another with a reason. */
@RunWith(AppTestRunner::class)
class ConsultationTest {
    @Test
    fun acceptThenEndAndDeclineAnother() {
        val (_, f) = ImJobsDrive.toMessages()
        val h = HomeServicePart.of(Drive.backend)
        val p = ImJobsDrive.patient(0)
        // Takes patient 0's most recent waiting inquiry (status 0); the asserts below expect 1
        // once accepted and 2 once ended.
        val waiting = h.inquiries.last { it.patient === p && it.status == 0 }
        val chat = ImJobsDrive.openChat(f, p, "医生您好，我买了您的服务")
        val b = chat.binding
        Drive.until("the waiting service") { b.desc.isShown }
        assertEquals("患者${p.name}购买了您的${waiting.service.name}服务，请接诊或退诊", b.desc.text.toString())
        // While the service waits, the input is hidden, so the doctor cannot write before
        // accepting.
        assertTrue(!b.chatInputLayout.isShown)

        Drive.click(b.descTv2)
        // The confirmation names the service; the wait fails unless a showing dialog has exactly
        // this title.
        ImJobsDrive.question("当前患者购买了您的${waiting.service.name}，是否现在开始服务?")
        ImJobsDrive.answer("开始接诊")
        Drive.until("the chat in service") { b.chatInputLayout.isShown && b.serverState.isShown }
        assertEquals(1, waiting.status)
        assertEquals("服务类型：${waiting.service.name}", b.serverType.text.toString())

        Drive.click(b.serverState)
        val end = Drive.started(ServiceBackActivity::class.java)
        Drive.click(end.binding.submit)
        // Submitting with no reason must only show this tip; rl1 then picks a reason so the second
        // submit goes through.
        Drive.until("the missing reason") { Drive.tip() == "请选择结束服务的原因" }
        Drive.click(end.binding.rl1)
        Drive.click(end.binding.submit)
        ImJobsDrive.answer("确认")
        Drive.until("the end tip") { Drive.tip() == "订单已完成" }
        // Pauses and destroys the end screen and resumes the chat, so the chat sees the ended
        // service and hides its banner.
        ImJobsDrive.backTo(chat, end)
        assertEquals(2, waiting.status)
        Drive.until("the banner gone") { b.serverLayout.visibility == View.GONE }

        // Another patient's new order, declined with a reason.
        val q = ImJobsDrive.patient(3)
        // The new order for service 27 starts waiting, so the second chat shows the
        // accept-or-decline bar; !! fails the test if the backend has no such service.
        val order = h.addInquiry(q, h.service("27")!!)
        Drive.click(chat.binding.titleBar.findViewById(com.selvovel.healthlittle.R.id.page_title_left_group))
        ImJobsDrive.backTo(f.requireActivity(), chat)
        val chat2 = ImJobsDrive.openChat(f, q, "请帮我看看")
        Drive.until("the waiting service") { chat2.binding.desc.isShown }
        Drive.click(chat2.binding.descTv1)
        val back = Drive.started(ServiceBackActivity::class.java)
        Drive.click(back.binding.tab2)
        Drive.until("the reasons") { ImJobsDrive.shown(back.binding.rc, "患者病情需线下就诊").isNotEmpty() }
        Drive.click(ImJobsDrive.rowIn(back.binding.rc, "患者病情需线下就诊"))
        Drive.click(back.binding.submit)
        ImJobsDrive.answer("确认")
        // A declined order ends refunded: status 3, with refundMemo holding the reason picked in
        // the list.
        Drive.until("the refund") { order.status == 3 }
        assertEquals("患者病情需线下就诊", order.refundMemo)
    }
}
