package com.selvovel.healthlittle.chatmenu

import com.google.gson.Gson
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.SplashActivity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.tencent.qcloud.tuicore.TUICore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Tapping a notification opens the app on what it is about (here a patient's chat). */
@RunWith(AppTestRunner::class)
class NotificationTest {
    @Test
    fun notificationOpensThePatientsChat() {
        MyDrive.toMain()
        val p = MyDrive.patient("李四")
        // The push SDK reports the tap on a notification with its extra.
        val ext = Gson().toJson(mapOf("type" to 2, "ID" to "n1", "App" to mapOf("type" to 4, "id" to p.chatId)))
        TUICore.notifyEvent("TIMPushNotifyEvent", "TIMPushNotifyEvent", mapOf("ext" to ext))
        Drive.started(SplashActivity::class.java)
        Drive.started(MainActivity::class.java)
        assertEquals(p.chatId, Drive.take(GroupChatActivity::class.java).getStringExtra("chat_id"))
    }
}
