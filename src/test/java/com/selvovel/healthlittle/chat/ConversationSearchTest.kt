package com.selvovel.healthlittle.chat

import android.view.View
import android.widget.EditText
import com.selvovel.backend.ChatPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.ConversationSearchActivity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The Messages tab's search lists the chats with their last messages, finds one by the patient's name and opens it. */
@RunWith(AppTestRunner::class)
class ConversationSearchTest {
    @Test
    fun searchByNameOpensThatChat() {
        // The doctor's patients each have a room; this one last said something.
        val p = ImJobsDrive.patient(1)
        val other = ImJobsDrive.patient(0)
        ChatPart.of(Drive.backend).addHistory(p.chatId, "我按时吃药了")
        val (_, f) = ImJobsDrive.toMessages()
        // The others write through the IM (the host copies it into the server history); a card's row shows its preview.
        ImJobsDrive.patientSays(other, "在吗")
        val third = ImJobsDrive.patient(2)
        ImJobsDrive.patientCard(third, "UserInfo", "{}")
        Drive.click(f.requireView().findViewById(R.id.rl_search))
        val search = Drive.started(ConversationSearchActivity::class.java)
        val root = search.window.decorView
        Drive.until("${other.name}'s last message in the list") { ImJobsDrive.shown(root, "在吗").isNotEmpty() }
        Drive.until("${third.name}'s card in the list") { ImJobsDrive.shown(root, "[患者信息]").isNotEmpty() }
        val edit = search.findViewById<EditText>(R.id.search)
        Drive.until("the keyboard on the search field") { edit.hasFocus() }
        Drive.type(edit, p.name)
        Drive.until("the search for ${p.name}") { Drive.backend.last("im/doctor/doctorRoomList")?.str("name") == p.name }
        // The list opened with every room; the search leaves only the patient's.
        Drive.until("only ${p.name}'s room") { ImJobsDrive.shown(root, "我按时吃药了").isNotEmpty() && ImJobsDrive.shown(root, other.name).isEmpty() }
        Drive.type(edit, "没有这个人")
        Drive.until("the empty view") { search.binding.empty.visibility == View.VISIBLE }
        Drive.type(edit, p.name)
        Drive.until("the result") { ImJobsDrive.shown(root, p.name).isNotEmpty() }
        Drive.click(search.binding.recyclerview.getChildAt(0).findViewById(R.id.root))
        val chat = Drive.started(GroupChatActivity::class.java)
        assertEquals(p.chatId, chat.mChatInfo.id)
    }
}
