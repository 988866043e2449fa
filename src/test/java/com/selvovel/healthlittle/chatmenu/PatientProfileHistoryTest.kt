package com.selvovel.healthlittle.chatmenu

import android.webkit.WebView
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.EmotionDialog
import com.selvovel.healthlittle.ui.conversation.emotion.EmotionActivity
import com.selvovel.healthlittle.ui.conversation.patientinfo.PatientInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.Period

/** The patient's profile and its reminder, the medical-history pages (agency 51's menu). */
@RunWith(AppTestRunner::class)
class PatientProfileHistoryTest {
    @Test
    fun profileReminderAndHistory() {
        val p = MyDrive.patient("李四")
        p.agency = 51
        val chat = MyDrive.openChat("李四")

        // The server's card says the profile is incomplete; 查看 shows what the patient filled in.
        MyDrive.serverCard(p, "IMPatientNotIncomplete", mapOf("patient_name" to p.name, "chat_id" to p.chatId, "is_real" to 1))
        MyDrive.tapInCard(chat, R.id.btn)
        val info = Drive.started(PatientInfoActivity::class.java)
        MyDrive.until(info, "the patient's profile") { MyDrive.screen(info).contains(p.name) }
        // 李四's own: his ID card says a man born on 1985-06-12; he weighs 72 kg.
        assertEquals("男", info.findViewById<TextView>(R.id.sex).text.toString())
        assertEquals(Period.between(LocalDate.of(1985, 6, 12), LocalDate.now()).years.toString(), info.findViewById<TextView>(R.id.age).text.toString())
        assertEquals("72", info.findViewById<TextView>(R.id.weight).text.toString())
        info.finish()
        // 提醒 asks the patient to complete it, once.
        MyDrive.tapInCard(chat, R.id.tip)
        MyDrive.until(chat, "the reminder") { MyDrive.toast() == "提醒成功" }
        Drive.until("the reminder's card") { "IMPatientReminderIncomplete" in MyDrive.customTypes(p.chatId) }
        MyDrive.tapInCard(chat, R.id.tip)
        MyDrive.until(chat, "a second reminder refused") { MyDrive.toast() == "已提醒过患者，请勿重复提醒" }
        assertEquals(1, MyDrive.chat.reminders.size)

        // 病史记录 lists the patient's history pages; 新建 opens the page to write one, with the session.
        MyDrive.menu(chat, "病史记录")
        val dialog = Drive.dialog(chat, EmotionDialog::class.java)
        MyDrive.until(chat, "the history list") { Drive.backend.last("user/doctor/getInformationList") != null }
        assertEquals(p.id, Drive.backend.last("user/doctor/getInformationList")!!.str("inquiry_user_id"))
        MyDrive.until(chat, "the history listed") { (dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv).adapter?.itemCount ?: 0) > 0 }
        Drive.click(dialog.requireView().findViewById(R.id.create))
        val page = Drive.started(EmotionActivity::class.java)
        val url = shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(url, url.startsWith(Drive.backend.baseUrl() + "h5/emotion?patient=" + p.id))
        assertTrue(url, url.contains("token=" + Drive.backend.state.doctor.token))
    }
}
