package com.selvovel.healthlittle.chatmenu

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.ServiceFreeAskDialogFragment
import com.selvovel.healthlittle.ui.home.scalereport.ShareSacleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL

/** From one chat's menu: send a report, recommend a service, gift free questions. */
@RunWith(AppTestRunner::class)
class ReportServiceAskTest {
    @Test
    fun reportServiceAndFreeQuestionsReachThePatient() {
        val chat = MyDrive.openChat("李四")
        val p = MyDrive.patient("李四")

        // The patient's reports are listed; the one picked goes into the chat as its card.
        MyDrive.menu(chat, "发送报告")
        MyDrive.tap(chat, "匹兹堡睡眠质量指数")
        MyDrive.until(chat, "the report sent") { Drive.tip() == "发送成功" }
        Drive.until("the report card") { "report" in MyDrive.customTypes(p.chatId) }
        // 查看报告 opens the report's page, which the server serves.
        MyDrive.tapInCard(chat, R.id.check_report)
        val url = Drive.take(ShareSacleActivity::class.java).getStringExtra("url")!!
        assertTrue(url, URL(url).readText().contains("匹兹堡睡眠质量指数"))

        // A service and its package are picked; the server posts the recommendation.
        MyDrive.menu(chat, "推荐服务")
        MyDrive.tap(chat, "确定")
        MyDrive.until(chat, "the service recommended") { Drive.tip() == "推荐成功" }
        assertEquals(p.chatId, Drive.backend.last("user/doctor/doctorsSendService")!!.str("room"))
        Drive.until("the service card") { "RecommendedService" in MyDrive.customTypes(p.chatId) }

        // The default number of free questions is given; the header shows the new count.
        MyDrive.menu(chat, "赠送提问")
        Drive.click(Drive.dialog(chat, ServiceFreeAskDialogFragment::class.java).requireView().findViewById(R.id.btn_pos))
        MyDrive.until(chat, "the remaining questions") { chat.binding.num.text.toString() == "剩余提问30次" }
        assertEquals(30, MyDrive.chat.freeAsks[p.chatId])
    }
}
