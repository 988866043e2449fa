/*
 * Seeds a day-old server history message, opens patient 1's chat, and checks each long-press
 * action in turn. Copy puts the text on the clipboard. A received voice message whose MP3 carries
 * its lyrics becomes text. The doctor's own sent reply is revoked locally and reported with its
 * seq. The old message is deleted after a confirm dialog, from both the screen and the backend
 * history. Every step waits on the screen with Drive.until before it asserts.
 */
package com.selvovel.healthlittle.chat

import android.content.ClipboardManager
import android.content.Context
import com.selvovel.backend.ChatPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** A message's long-press menu: copy, a voice message to text, revoke one's own reply, delete an old message. */
@RunWith(AppTestRunner::class)
class MessageActionsTest {
    @Test
    fun copyRevokeAndDelete() {
        val (_, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        // sendSeconds is Unix time in seconds, so now minus 86400 puts the message one day back;
        // the returned record's sid is what the deleteMsg request must carry at the end.
        val old = ChatPart.of(Drive.backend).addHistory(p.chatId, "昨天的问题", sendSeconds = System.currentTimeMillis() / 1000 - 86400)
        val chat = ImJobsDrive.openChat(f, p, "请问这个药怎么吃")
        Drive.until("the server history") { ImJobsDrive.sees(chat, "昨天的问题") }

        ImJobsDrive.act(chat, "请问这个药怎么吃", "复制")
        val clip = chat.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("请问这个药怎么吃", clip.primaryClip!!.getItemAt(0).text.toString())

        // The patient's voice message to text: their phone's recording carries its transcription (ID3 USLT, UTF-8).
        val said = byteArrayOf(3) + "chi".toByteArray() + byteArrayOf(0) + "我这两天头很疼".toByteArray()
        // Writes n as four bytes of 7 bits each, high first, as ID3 sizes are written; for example
        // 26 gives 0,0,0,26 and 200 gives 0,0,1,72.
        fun size(n: Int) = byteArrayOf((n shr 21 and 0x7f).toByte(), (n shr 14 and 0x7f).toByte(), (n shr 7 and 0x7f).toByte(), (n and 0x7f).toByte())
        val voice = File(chat.cacheDir, "voice.mp3").apply {
            // The tag size counts the 10-byte frame header plus the body. The frame body is an
            // encoding byte, a three-letter language, an empty descriptor ended by 0, then the
            // text. With 21 bytes of text the body is 26 bytes and the tag is 36. The 2048
            // trailing zero bytes pad the tag.
            writeBytes("ID3".toByteArray() + byteArrayOf(4, 0, 0) + size(said.size + 10) + "USLT".toByteArray() + size(said.size) + byteArrayOf(0, 0) + said + ByteArray(2048))
        }
        // 7 is the sound's duration in seconds, and the row shows it as "7"; that text is what the
        // next steps search for and long-press.
        IMStandIn.receive(p.chatId, "patient_${p.id}", V2TIMManager.getMessageManager().createSoundMessage(voice.path, 7))
        // The person scrolls down to the newest message (the chat also lists its server history).
        Drive.until("the voice message") { chat.binding.chatMessageLayout.scrollToPosition(chat.mAdapter!!.itemCount - 1); ImJobsDrive.sees(chat, "7") }
        ImJobsDrive.act(chat, "7", "转文字")
        Drive.until("the voice's text") { ImJobsDrive.sees(chat, "我这两天头很疼") }

        val input = chat.binding.chatInputLayout.binding
        Drive.type(input.chatMessageInput, "一天三次")
        Drive.click(input.sendBtn)
        Drive.until("the reply sent") { IMStandIn.messages("group_" + p.chatId).last().textElem?.text == "一天三次" }
        // This object is kept before the revoke, because its status and seq are checked
        // afterwards.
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
        // The deleteMsg request's sid must be the history record's own sid, and the backend
        // history must no longer hold it.
        assertEquals(old.sid, Drive.backend.last("im/doctor/deleteMsg")?.str("sid"))
        assertTrue(ChatPart.of(Drive.backend).history[p.chatId].orEmpty().none { it.sid == old.sid })
    }
}
