/*
 * Checks the prescription figures on the patients tab and the screens they open. Tapping the
 * unpaid box lists prescriptions of one status, and a row's chat button opens that patient's group
 * chat. The list's search finds prescriptions by patient name. Besides what the screens show, the
 * test reads the last prescriptionList request the backend recorded, to check the status and name
 * the app sent.
 */
package com.selvovel.healthlittle.patients

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PrescriptionStatsTest {
    /** The unpaid box opens the prescription list by status; a search by name finds the patient's prescriptions. */
    @Test
    fun statsOpenTheListAndSearchByName() {
        // This runs before toPatients so the screen's first load already sees the new creation
        // times.
        MyDrive.patients.prescriptions.forEach { it.created = System.currentTimeMillis() }
        val (_, f) = MyDrive.toPatients()
        val root = f.requireView()
        Drive.until("the prescription figures") { root.findViewById<TextView>(R.id.tv5).text.startsWith("1") }
        Drive.click(root.findViewById(R.id.class5))
        val list = Drive.started(PatientPrescriptionDataActivity::class.java)
        val rc = list.findViewById<RecyclerView>(R.id.rc)
        val row = MyDrive.row(rc, "张三")
        assertEquals(1, rc.adapter!!.itemCount)
        assertEquals("提醒支付", row.findViewById<TextView>(R.id.more).text.toString())
        // Status "2" is what the unpaid box sends, and the single row offering 提醒支付 agrees with
        // it.
        assertEquals("2", Drive.backend.last("user/doctor/prescriptionList")!!.str("status"))
        MyDrive.tapRow(rc, "张三", R.id.chat)
        assertEquals(MyDrive.patient("张三").chatId, Drive.started(GroupChatActivity::class.java).intent.getStringExtra("chat_id"))

        MyDrive.tap(list, "搜索")
        val search = Drive.started(PatientPrescriptionDataSearchActivity::class.java)
        MyDrive.search(search.window.decorView, "李四")
        val found = search.findViewById<RecyclerView>(R.id.rc)
        Drive.until("the search result") { found.adapter?.itemCount == 1 }
        MyDrive.row(found, "李四")
        assertEquals("李四", Drive.backend.last("user/doctor/prescriptionList")!!.str("name"))
    }
}
