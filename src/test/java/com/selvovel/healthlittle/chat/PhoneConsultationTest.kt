package com.selvovel.healthlittle.chat

import com.selvovel.backend.HomeMedicinePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A phone consultation from the chat: confirmed, the server calls the patient through a privacy number; a finished service asks again. */
@RunWith(AppTestRunner::class)
class PhoneConsultationTest {
    @Test
    fun callThePatientFromTheChat() {
        val (_, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        val chat = ImJobsDrive.openChat(f, p, "可以电话沟通吗")
        Drive.until("the input") { chat.binding.chatInputLayout.isShown }
        ImJobsDrive.tapTab(chat, "电话服务")
        ImJobsDrive.question("将通过电话方式对患者进行问诊？")
        ImJobsDrive.answer("确认发起")
        Drive.until("the tip") { Drive.tip() == "正在通过隐私号呼叫${p.name}，请留意来电" }
        assertEquals(listOf(p.chatId), HomeMedicinePart.of(Drive.backend).calls)

        // A chat whose service has ended asks before calling.
        val q = ImJobsDrive.patient(3)
        Drive.click(chat.findViewById(R.id.page_title_left_group))
        ImJobsDrive.backTo(f.requireActivity(), chat)
        val ended = ImJobsDrive.openChat(f, q, "谢谢医生")
        Drive.until("the input") { ended.binding.chatInputLayout.isShown }
        ImJobsDrive.tapMenu(ended, "电话服务")
        ImJobsDrive.question("本次服务已结束，是否继续发起通话？")
    }
}
