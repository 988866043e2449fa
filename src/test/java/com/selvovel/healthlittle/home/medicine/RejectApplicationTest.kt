/*
 * Rejects 张三's medication application, which is opened from the home screen's rl entry. The test
 * waits for CreatePrescriptionActivity's sub button to read 驳回申请 before tapping it. On
 * OrderBackActivity, submitting with 其他原因 chosen but no text typed brings up a tip; the same
 * submit succeeds once a reason is typed. The backend then holds status 1 with the typed reason as
 * memo, and the patient's group chat opens.
 */
package com.selvovel.healthlittle.home.medicine

import android.widget.TextView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.order.OrderBackActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** 驳回申请 -> 其他原因 needs a typed reason; with one the application is rejected and the chat opens. */
@RunWith(AppTestRunner::class)
class RejectApplicationTest {
    @Test
    fun aRejectionNeedsAReason() {
        val main = MedDrive.home()
        MedDrive.tapHome(main, R.id.rl)
        val apps = Drive.started(UseDrugActivity::class.java)
        Drive.click(MedDrive.rowWith(apps.findViewById(R.id.recyclerview), "张三").findViewById(R.id.btn))
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        Drive.until("the reject button") { create.findViewById<TextView>(R.id.sub).text == "驳回申请" }
        MedDrive.tap(create, R.id.sub)
        val back = Drive.started(OrderBackActivity::class.java)
        Drive.click(MedDrive.rowWith(back.findViewById(R.id.rc), "其他原因"))
        MedDrive.tap(back, R.id.sub)
        // With 其他原因 chosen but the text field empty, the submit is answered with this tip.
        MedDrive.tip("请选择退诊理由")
        MedDrive.type(back.findViewById(R.id.et), "请先到医院复查")
        MedDrive.tap(back, R.id.sub)
        MedDrive.tip("已驳回")

        val a = HomeMedicinePart.of(Drive.backend).applications.first { it.patient.name == "张三" }
        // status 1 is the rejected state; ReviewApplicationTest expects 2 for an approved
        // application.
        assertEquals(1, a.status)
        assertEquals("请先到医院复查", a.memo)
        // The chat that opens is the patient's, matched through the chat_id extra.
        assertEquals(a.patient.chatId, Drive.started(GroupChatActivity::class.java).intent.getStringExtra("chat_id"))
    }
}
