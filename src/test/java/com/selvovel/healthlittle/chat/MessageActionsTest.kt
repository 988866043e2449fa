package com.selvovel.healthlittle.chat

import android.content.ClipboardManager
import android.content.Context
import com.selvovel.backend.ChatPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J6: a message's long-press menu: copy, revoke one's own reply, delete an old message. */
@RunWith(AppTestRunner::class)
class MessageActionsTest {
    @Test
    fun copyRevokeAndDelete() {
        val (_, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        val old = ChatPart.of(Drive.backend).addHistory(p.chatId, "昨天的问题", sendSeconds = System.currentTimeMillis() / 1000 - 86400)
        val chat = ImJobsDrive.openChat(f, p, "请问这个药怎么吃")
        Drive.until("the server history") { ImJobsDrive.sees(chat, "昨天的问题") }

        ImJobsDrive.act(chat, "请问这个药怎么吃", "复制")
        val clip = chat.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("请问这个药怎么吃", clip.primaryClip!!.getItemAt(0).text.toString())

        val input = chat.binding.chatInputLayout.binding
        Drive.type(input.chatMessageInput, "一天三次")
        Drive.click(input.sendBtn)
        Drive.until("the reply sent") { IMStandIn.messages("group_" + p.chatId).last().textElem?.text == "一天三次" }
        val sent = IMStandIn.messages("group_" + p.chatId).last()
        Drive.until("the reply shown") { ImJobsDrive.sees(chat, "一天三次") }
        ImJobsDrive.act(chat, "一天三次", "撤回")
        Drive.until("the revoke tip") { ImJobsDrive.sees(chat, "您撤回了一条消息") }
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED, sent.status)
        Drive.until("the recall reported") { Drive.backend.last("im/doctor/msgRecall")?.str("msgSeq") == sent.seq.toString() }

        ImJobsDrive.act(chat, "昨天的问题", "删除")
        val confirm = Drive.dialog(chat, MsgDialog::class.java).requireView()
        Drive.click(ImJobsDrive.shown(confirm, "删除").first())
        Drive.until("the message removed") { !ImJobsDrive.sees(chat, "昨天的问题") }
        assertEquals(old.sid, Drive.backend.last("im/doctor/deleteMsg")?.str("sid"))
        assertTrue(ChatPart.of(Drive.backend).history[p.chatId].orEmpty().none { it.sid == old.sid })
    }
}
