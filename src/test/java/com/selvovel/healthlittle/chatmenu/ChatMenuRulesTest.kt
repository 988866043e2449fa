package com.selvovel.healthlittle.chatmenu

import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** Refusals of the chat menu: no report to send, a service not opened can't be recommended. */
@RunWith(AppTestRunner::class)
class ChatMenuRulesTest {
    @Test
    fun noReportAndServiceNotOpen() {
        // The first service of the list is closed by the doctor.
        HomeServicePart.of(Drive.backend).settings[1]!!.rows.forEach { it.isOpen = 0 }
        val chat = MyDrive.openChat("王五")

        MyDrive.menu(chat, "发送报告")
        MyDrive.until(chat, "the no-report tip") { Drive.tip() == "暂无报告" }

        MyDrive.menu(chat, "推荐服务")
        MyDrive.until(chat, "the closed service") { MyDrive.dialogText().contains("心理体检(未开通)") }
        MyDrive.tap(chat, "确定")
        MyDrive.until(chat, "the refusal") { Drive.tip() == "服务未开通" }
        assertNull(Drive.backend.last("user/doctor/doctorsSendService"))
    }
}
