/*
 * Opens the follow-up tab of the patients list and taps a row's 一键续方 renewal. It then checks that
 * the prescription editor opens showing that patient, and that the backend received a
 * statisticRecord request carrying the patient's id.
 */
package com.selvovel.healthlittle.patients

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RenewTest {
    /** A patient due for a follow-up gets a renewal in one tap, the editor opens pre-filled. */
    @Test
    fun renewOpensThePrefilledPrescription() {
        val (_, f) = MyDrive.toPatients()
        val root = f.requireView()
        val rv = root.findViewById<RecyclerView>(R.id.recyclerview)
        // Waiting for 张三 on the default tab makes sure the first list has loaded before switching,
        // so the count checked below belongs to the follow-up tab.
        MyDrive.row(rv, "张三")
        Drive.click(root.findViewById(R.id.r3))
        Drive.until("the follow-up tab's list") { rv.adapter?.itemCount == 1 }
        MyDrive.tapNow("the renewal") { MyDrive.rowNow(rv, "李四")?.let { MyDrive.labelled(it, "一键续方") } }
        val editor = Drive.started(CreatePrescriptionActivity::class.java)
        Drive.until("the statistic point") { Drive.backend.last("user/doctor/statisticRecord") != null }
        assertEquals(MyDrive.patient("李四").id, Drive.backend.last("user/doctor/statisticRecord")!!.str("patient_id"))
        assertTrue(MyDrive.screen(editor).contains("李四"))
    }
}
