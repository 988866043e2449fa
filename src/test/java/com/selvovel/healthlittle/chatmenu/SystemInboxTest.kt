package com.selvovel.healthlittle.chatmenu

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvovel.backend.ImPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.c2c.MessageChatActivity
import com.selvovel.healthlittle.ui.conversation.c2c.SystemMessagePushSetActivity
import com.selvovel.healthlittle.ui.conversation.c2c.adapter.C2CChatAdapter
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A system message raises the inbox badge, opens what it is about, and its reminders can be muted. */
@RunWith(AppTestRunner::class)
class SystemInboxTest {
    @Test
    fun systemMessageOpensItsChatAndRemindersMute() {
        val main = MyDrive.toMain()
        val p = MyDrive.patient("李四")
        val ext = Gson().toJson(mapOf("type" to 2, "ID" to "m1", "App" to mapOf("type" to 4, "id" to p.chatId)))
        val content = Gson().toJson(mapOf("title" to "服务提醒", "time" to "2024-05-01 10:00", "content" to "患者李四购买了电话问诊", "Ext" to ext))
        IMStandIn.receive("admin", "admin", V2TIMManager.getMessageManager().createCustomMessage(
            Gson().toJson(mapOf("type" to "Service_system", "content" to content)).toByteArray()))

        Drive.click(main.findViewById(R.id.mSessionRl))
        // The badge is read on the session tab; it must show exactly 1, because only the
        // Service_system message has arrived at this point.
        MyDrive.until(main, "the inbox badge") { main.findViewById<TextView>(R.id.system_num)?.let { it.isShown && it.text.toString() == "1" } == true }
        IMStandIn.receive("admin", "admin", V2TIMManager.getMessageManager().createCustomMessage(
            Gson().toJson(mapOf("type" to "Live_system", "content" to content)).toByteArray()))
        Drive.click(main.findViewById(R.id.system_msg))
        val inbox = Drive.started(MessageChatActivity::class.java)
        MyDrive.tap(inbox, "提醒内容：患者李四购买了电话问诊")
        assertEquals(p.chatId, Drive.take(GroupChatActivity::class.java).getStringExtra("chat_id"))
        // The reminder's row, recycled for the message of a type the inbox does not draw, drops the reminder's card.
        val list = inbox.findViewById<RecyclerView>(R.id.chat_message_layout)
        // The row is found by its text and then its holder; 1 - position gives the other index of
        // the two messages, so the reminder at 0 is rebound to position 1, and the reverse.
        val card = list.findContainingViewHolder(MyDrive.find(list) { it is TextView && it.text.toString() == "提醒内容：患者李四购买了电话问诊" }!!)!!
        (list.adapter as C2CChatAdapter).bindViewHolder(card, 1 - card.bindingAdapterPosition)
        assertFalse(MyDrive.text(card.itemView).contains("提醒内容"))

        // 静音提醒设置: the service reminders are turned off.
        Drive.click(inbox.findViewById(R.id.right))
        val settings = Drive.started(SystemMessagePushSetActivity::class.java)
        MyDrive.until(settings, "the settings") { MyDrive.screen(settings).contains("服务提醒") }
        Drive.click(MyDrive.find(settings.window.decorView) { it.id == R.id.switch1 }!!)
        val service = ImPart.of(Drive.backend).pushSettings.first { it.key == "service" }
        MyDrive.until(settings, "the reminders off") { service.isOpen == 0 }
        Drive.tipShows("已关闭提醒")
    }
}
