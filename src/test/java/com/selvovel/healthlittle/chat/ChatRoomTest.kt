package com.selvovel.healthlittle.chat

import android.view.View
import com.selvovel.backend.ChatPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.tencent.imsdk.v2.IMStandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Open a patient's chat and read it, send a text and a quoting reply. */
@RunWith(AppTestRunner::class)
class ChatRoomTest {
    @Test
    fun openAChatReadItAndReply() {
        val (main, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        ChatPart.of(Drive.backend).addHistory(p.chatId, "上次的药吃完了", sendSeconds = System.currentTimeMillis() / 1000 - 86400)
        val chat = ImJobsDrive.openChat(f, p, "医生在吗")
        Drive.until("the title") { ImJobsDrive.shown(chat.binding.titleBar, p.name).isNotEmpty() }
        // Opening the chat reads it: the Messages tab's badge goes.
        Drive.until("the unread badge cleared") { main.findViewById<View>(R.id.unread).visibility == View.GONE }
        Drive.until("the server history") { ImJobsDrive.sees(chat, "上次的药吃完了") }
        // The patient's message of just now is in the IM's last 180 s and in the server history: listed once.
        assertEquals(1, chat.mAdapter!!.getDataSource().count { it.text?.content == "医生在吗" || it.extra == "医生在吗" })
        val input = chat.binding.chatInputLayout.binding
        Drive.until("the input of a chat in service") { input.chatMessageInput.isShown }
        Drive.type(input.chatMessageInput, "在的，请说")
        Drive.click(input.sendBtn)
        Drive.until("the reply in the chat") { ImJobsDrive.sees(chat, "在的，请说") }
        val sent = IMStandIn.messages("group_" + p.chatId).last()
        assertEquals("在的，请说", sent.textElem.text)
        assertEquals(Drive.backend.state.doctor.accountNumber, sent.sender)
        assertEquals("", input.chatMessageInput.text.toString())
        Drive.until("the input report") { Drive.backend.last("user/doctor/sendModel")?.str("text") == "在的，请说" }
        assertTrue(ChatPart.of(Drive.backend).models.any { it["text"] == "在的，请说" })
        // A reply quoting the patient's message: the quote bar shows it, the message carries it.
        ImJobsDrive.act(chat, "医生在吗", "引用")
        assertTrue(input.excerptTv.text.toString().endsWith(":医生在吗"))
        Drive.type(input.chatMessageInput, "有什么不舒服")
        Drive.click(input.sendBtn)
        Drive.until("the quoting reply sent") { IMStandIn.messages("group_" + p.chatId).last().textElem?.text == "有什么不舒服" }
        val quote = JSONObject(IMStandIn.messages("group_" + p.chatId).last().cloudCustomData)
        assertEquals("References", quote.getString("type"))
        assertEquals("医生在吗", quote.getJSONObject("data").getString("text"))
        assertEquals(View.GONE, input.excerptLl.visibility)
        // A burst of 12 from another patient: the IM's window holds the newest 10, the history the 2
        // before them. The chat lists each once, in order, as soon as it opens.
        chat.finish()
        val q = ImJobsDrive.patient(2)
        val burst = (1..12).map { "第${it}次血压：${120 + it}/80" }
        burst.dropLast(1).forEach { ImJobsDrive.patientSays(q, it) }
        val room = ImJobsDrive.openChat(f, q, burst.last())
        Drive.until("the burst's oldest") { ImJobsDrive.sees(room, burst[0]) }
        val rows = room.mAdapter!!.getDataSource()
        assertEquals(burst.map { 1 }, burst.map { b -> rows.count { it.text?.content == b || it.extra == b } })
        val at = burst.map { b -> rows.indexOfFirst { it.text?.content == b || it.extra == b } }
        assertEquals(at.sorted(), at)
    }
}
