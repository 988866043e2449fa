/*
 * Opens patient 1's chat and picks a quick reply from the panel into the input, then sends it into
 * the IM group. It adds a new reply through the editor screen and sees it in the still-open panel.
 * Next it lowers the backend limit to the current count, so the add button is refused with a tip
 * and no editor is started. Finally it deletes the added reply on the manage screen and checks the
 * backend keeps the other two in order.
 */
package com.selvovel.healthlittle.chat

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.ChatPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.shortwords.EditorWordsActivity
import com.selvovel.healthlittle.ui.conversation.shortwords.ShortWordsActivity
import com.tencent.imsdk.v2.IMStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Quick replies: pick one into the input and send it, add a new one, the limit refuses more. */
@RunWith(AppTestRunner::class)
class QuickRepliesTest {
    @Test
    fun pickAddAndTheLimit() {
        val (_, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        val chat = ImJobsDrive.openChat(f, p, "我头疼")
        val input = chat.binding.chatInputLayout.binding
        Drive.until("the input") { input.chatMessageInput.isShown }
        ImJobsDrive.tapTab(chat, "快捷回复")
        Drive.until("the quick replies") { ImJobsDrive.shown(input.wordsRc, "您好，请详细描述一下您的症状。").isNotEmpty() }
        // Clicking a row only fills the input; sending still needs the send button.
        Drive.click(ImJobsDrive.rowIn(input.wordsRc, "您好，请详细描述一下您的症状。"))
        assertEquals("您好，请详细描述一下您的症状。", input.chatMessageInput.text.toString())
        Drive.click(input.sendBtn)
        Drive.until("the reply sent") { IMStandIn.messages("group_" + p.chatId).last().textElem?.text == "您好，请详细描述一下您的症状。" }

        ImJobsDrive.tapTab(chat, "快捷回复")
        Drive.until("the panel") { input.rlAdd.isShown }
        Drive.click(input.rlAdd)
        val editor = Drive.started(EditorWordsActivity::class.java)
        Drive.type(editor.findViewById(R.id.et), "明天上午来复诊")
        Drive.click(editor.findViewById(R.id.page_title_right_group))
        Drive.until("the tip") { Drive.tip() == "添加成功" }
        ImJobsDrive.backTo(chat, editor)
        Drive.until("the new reply in the open panel") { ImJobsDrive.shown(input.wordsRc, "明天上午来复诊").isNotEmpty() }

        val words = ChatPart.of(Drive.backend)
        // The backend maximum becomes the current count, so with 3 phrases after the add the
        // maximum is 3 and any further add is over it.
        words.phraseMax = words.phrases.size
        val shownList = input.wordsRc.adapter
        ImJobsDrive.tapTab(chat, "快捷回复")
        // The wait is for a new adapter object, which shows that reopening the tab rebuilt the
        // list after the limit change, so the old list is not used.
        Drive.until("the list again") { input.wordsRc.adapter !== shownList }
        Drive.click(input.rlAdd)
        Drive.until("the limit tip") { Drive.tip() == "您的快捷回复已达上限" }
        // Besides the tip, the editor was never even requested.
        assertFalse(Drive.asked(EditorWordsActivity::class.java))

        // Managing them: deleting the new reply leaves the others.
        Drive.click(input.rlMag)
        val manage = Drive.started(ShortWordsActivity::class.java)
        val rc = manage.findViewById<RecyclerView>(R.id.rc)
        Drive.until("the managed list") { ImJobsDrive.shown(rc, "明天上午来复诊").isNotEmpty() }
        ImJobsDrive.rowIn(rc, "明天上午来复诊").performLongClick()
        ImJobsDrive.answer("删除")
        Drive.until("the tip") { Drive.tip() == "删除成功" }
        // Only the added phrase is gone; the picked and sent reply stays, and the order is kept.
        assertEquals(listOf("您好，请详细描述一下您的症状。", "请按时服药，有不适随时联系我。"), words.phrases.map { it.content })
    }
}
