package com.selvovel.healthlittle.chat

import android.view.View
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Calendar

/** Stay signed in to IM, the conversation list with its unread badges. */
@RunWith(AppTestRunner::class)
class ConversationListTest {
    @Test
    fun aPatientsMessageRaisesTheUnreadBadges() {
        val (main, f) = ImJobsDrive.toMessages()
        assertEquals(Drive.backend.state.doctor.accountNumber, V2TIMManager.getInstance().loginUser)
        val p = ImJobsDrive.patient()
        ImJobsDrive.patientSays(p, "医生您好，我最近睡不好")
        val badge = main.findViewById<TextView>(R.id.unread)
        Drive.until("the tab badge") { badge.text.toString() == "1" }
        Drive.until("the row") { ImJobsDrive.row(f, p.name) != null }
        val row = ImJobsDrive.row(f, p.name)!!
        assertEquals("1", row.findViewById<TextView>(R.id.conversation_unread).text.toString())
        assertEquals("医生您好，我最近睡不好", row.findViewById<TextView>(R.id.conversation_last_msg).text.toString())
        // Swipe menu "标记已读": the IM clears the count, both badges go.
        Drive.click(row.findViewById(R.id.btn1))
        Drive.until("the badge to clear") { badge.visibility == View.GONE }
        assertEquals(View.GONE, ImJobsDrive.row(f, p.name)!!.findViewById<TextView>(R.id.conversation_unread).visibility)
        // A patient who last wrote four years ago today: the row shows that date, not a time of today.
        val q = ImJobsDrive.patient(1)
        val then = Calendar.getInstance().apply { add(Calendar.YEAR, -4) }
        IMStandIn.receive(q.chatId, "patient_${q.id}", V2TIMManager.getMessageManager().createTextMessage("谢谢医生"), then.timeInMillis / 1000)
        Drive.until("the old row") { ImJobsDrive.row(f, q.name) != null }
        assertEquals("${then.get(Calendar.YEAR)}年${then.get(Calendar.MONTH) + 1}月${then.get(Calendar.DATE)}日",
            ImJobsDrive.row(f, q.name)!!.findViewById<TextView>(R.id.conversation_time).text.toString())
    }
}
