package com.selvovel.healthlittle.chatmenu

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.SplashActivity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.tencent.qcloud.tuicore.TUICore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Tapping a notification opens the app on what it is about (here a patient's chat); a deep link's
 * web message opens its drug page, with the login token only if the page is the app's own.
 */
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

        // A deep link whose query is the Base64 of a web message (type 1, web type 2: a drug page).
        val own = Constants.DEMOS_BASEURL + "-h5.medsvc.example/drug?id=d1"
        val other = "https://pages.elsewhere.example/drug?id=d1"
        for ((url, opened) in listOf(own to "$own&token=${LoginManager.sManager.token}&Version=3.5", other to "$other&Version=3.5")) {
            val msg = Gson().toJson(mapOf("type" to 1, "ID" to "w1", "web" to mapOf("type" to 2, "url" to url, "title" to "药品")))
            val link = Uri.parse("healthlittle://open?" + Base64.encodeToString(msg.toByteArray(), Base64.NO_WRAP))
            Robolectric.buildActivity(SplashActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).setData(link)).setup()
            Drive.started(MainActivity::class.java)
            assertEquals(opened, Drive.take(DrugInfoActivity::class.java).getStringExtra("url"))
        }
    }
}
