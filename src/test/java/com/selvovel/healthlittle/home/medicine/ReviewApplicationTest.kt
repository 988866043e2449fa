/*
 * Approves 张三's pending medication application and follows the prescription into his chat.
 * HomeFragment's t1 counter must first read 1. Submitting the proposed drugs sets the
 * application's status to 2 and adds a prescription for 张三 as the last in PatientsPart.
 * GroupChatActivity then opens on his chat id, and the prescription card there leads to
 * OrderDrugActivity, keyed by the record's ordernumber.
 */
package com.selvovel.healthlittle.home.medicine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.HomeFragment
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Home 接诊中心 -> a medication application -> 去审核 -> 发送给患者 -> the card in the patient's chat. */
@RunWith(AppTestRunner::class)
class ReviewApplicationTest {
    @Test
    fun anApprovedApplicationIsSentIntoThePatientsChat() {
        val main = MedDrive.home()
        val p = PatientsPart.of(Drive.backend).current().first { it.name == "张三" }
        // t1 sits in HomeFragment's view, so that view is fetched from main's fragment manager.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        Drive.until("用药申请 counting the pending application") { home.findViewById<TextView>(R.id.t1).text.toString() == "1" }
        MedDrive.tapHome(main, R.id.rl)
        val apps = Drive.started(UseDrugActivity::class.java)
        Drive.click(MedDrive.rowWith(apps.findViewById(R.id.recyclerview), "张三").findViewById(R.id.btn))
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        // One item in rc_list means the application's proposed drugs were loaded before submit.
        Drive.until("the proposed drugs") { create.findViewById<RecyclerView>(R.id.rc_list).adapter?.itemCount == 1 }
        MedDrive.tap(create, R.id.submit)
        MedDrive.answer("确认")
        MedDrive.tip("发送成功")

        val a = HomeMedicinePart.of(Drive.backend).applications.first { it.patient === p }
        assertEquals(2, a.status)
        val rec = PatientsPart.of(Drive.backend).prescriptions.last()
        assertEquals(p, rec.patient)
        val chat = Drive.started(GroupChatActivity::class.java)
        assertEquals(p.chatId, chat.intent.getStringExtra("chat_id"))
        var card: View? = null
        // The lambda both searches for the card's info view and stores it in card, so the click
        // below uses the view found by the passing check.
        Drive.until("the prescription card in the chat") { card = MedDrive.find(chat.binding.chatMessageLayout, R.id.info); card != null }
        Drive.click(card!!)
        // Clicking the card carries the prescription's ordernumber as the id extra.
        assertEquals(rec.ordernumber, Drive.started(OrderDrugActivity::class.java).intent.getStringExtra("id"))
    }
}
