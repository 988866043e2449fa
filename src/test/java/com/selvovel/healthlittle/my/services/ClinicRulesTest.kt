/*
 * Exercises AddIncomeActivity's validation and the clinic list against a fake backend that already
 * holds one clinic at 市第一医院. A missing hospital, an out-of-range count and a weekday period the
 * existing clinic holds are each refused, and then a free period saves a second clinic. The test
 * then deletes the seeded clinic, adds a third and switches only that one off. Last, it edits the
 * remaining clinic after it has been removed on the backend and checks both the repeated refusal
 * and the slots that were sent.
 */
package com.selvovel.healthlittle.my.services

import android.widget.EditText
import android.widget.Switch
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.incomeset.AddIncomeActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.backend.MyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The clinic schedule's rules: a clinic needs its hospital and a count within range, and a period another clinic holds is refused;
 * a clinic added after another was deleted is one of its own (switching it off leaves the others as they were).
 */
@RunWith(AppTestRunner::class)
class ClinicRulesTest {
    @Test
    fun missingHospitalCountOutOfRangeAndTakenPeriodAreRefused() {
        // lastVisit is pre-incremented to build the id, so the seeded clinic takes the next
        // number; its 周一 entry with time_slot 0 is what makes row 1's am cell refused below.
        MyDrive.my.visits += MyState.Visit("v" + ++MyDrive.my.lastVisit).apply {
            hospital = "市第一医院"; frequency = 0; amount = "10"; time = "[{\"time\":\"周一\",\"time_slot\":0}]"
        }
        val main = MyDrive.toMy()
        val list = MyDrive.open(main, R.id.rl_offline_clinic, IncomeSeListActivity::class.java)
        Drive.click(list.binding.submit)
        val add = Drive.started(AddIncomeActivity::class.java)
        // mIncomeData carries the allowed range from the backend; waiting for it keeps the first
        // submit from racing the screen's load.
        Drive.until("the allowed range") { add.mIncomeData != null }
        Drive.click(add.binding.submit)
        Drive.tipShows("请选择出诊医院")

        Drive.type(add.binding.name, "市第二医院")
        Drive.click(add.binding.rlType)
        Drive.click(MyDrive.dialog(R.id.tab1).findViewById(R.id.tab1))
        Drive.click(add.binding.rlUnm)
        val count = Drive.dialog(add, EtServiceNumDialogFragment::class.java).requireView()
        Drive.type(count.findViewById<EditText>(R.id.et_content), "51")
        Drive.click(count.findViewById(R.id.tv_ok))
        // 51 is one above the 1~50 range named in the tip; 5 is then accepted.
        Drive.tipShows("请输入1~50之间")
        Drive.type(count.findViewById<EditText>(R.id.et_content), "5")
        Drive.click(count.findViewById(R.id.tv_ok))

        MyDrive.tapRow(add.binding.rc, 1, R.id.am)
        // Row 1's am cell overlaps the seeded clinic's period, so it is refused with a toast and
        // no slot is picked, which is why the next submit asks for a time.
        assertEquals("该时段已存在问诊", MyDrive.toast())
        Drive.click(add.binding.submit)
        Drive.tipShows("请设置出诊时间")
        assertFalse(add.isFinishing)
        // The refused submit left the screen open and saved nothing: only the seeded clinic
        // exists.
        assertEquals(1, MyDrive.my.visits.size)

        MyDrive.tapRow(add.binding.rc, 1, R.id.pm)
        Drive.click(add.binding.submit)
        MyDrive.result(add, list, forResult = false)
        Drive.until("two clinics") { list.binding.recyclerview.adapter?.itemCount == 2 }
        // Row 0 is the seeded 市第一医院 clinic; confirming with the right button deletes it, leaving
        // 市第二医院.
        MyDrive.tapRow(list.binding.recyclerview, 0, R.id.del)
        Drive.click(Drive.dialog(list, MsgDialog::class.java).requireView().findViewById(R.id.right))
        Drive.until("the first deleted") { list.binding.recyclerview.adapter?.itemCount == 1 }
        Drive.click(list.binding.submit)
        val third = Drive.started(AddIncomeActivity::class.java)
        Drive.until("the allowed range") { third.mIncomeData != null }
        Drive.type(third.binding.name, "市第三医院")
        Drive.click(third.binding.rlType)
        Drive.click(MyDrive.dialog(R.id.tab1).findViewById(R.id.tab1))
        // The third clinic takes row 2's am cell, a weekday neither other clinic holds.
        MyDrive.tapRow(third.binding.rc, 2, R.id.am)
        Drive.click(third.binding.rlUnm)
        val count3 = Drive.dialog(third, EtServiceNumDialogFragment::class.java).requireView()
        Drive.type(count3.findViewById<EditText>(R.id.et_content), "5")
        Drive.click(count3.findViewById(R.id.tv_ok))
        Drive.click(third.binding.submit)
        MyDrive.result(third, list, forResult = false)
        Drive.until("two clinics again") { list.binding.recyclerview.adapter?.itemCount == 2 }
        MyDrive.tapRow(list.binding.recyclerview, 1, R.id.rl_state)
        // Only row 1, the third clinic, is switched off; the map below shows the second keeps
        // state 0 while the third gets 1.
        Drive.until("switched off") { !MyDrive.row(list.binding.recyclerview, 1).findViewById<Switch>(R.id.sw).isChecked }
        assertEquals(listOf("市第二医院" to 0, "市第三医院" to 1), MyDrive.my.visits.map { it.hospital to it.state })

        MyDrive.tapRow(list.binding.recyclerview, 0, R.id.update)
        val edit = Drive.started(AddIncomeActivity::class.java)
        Drive.until("the clinic to edit") { edit.binding.name.text.toString() == "市第二医院" }
        MyDrive.my.visits.removeAt(0) // deleted on another phone meanwhile: each save is refused, its slots sent once
        repeat(2) { Drive.click(edit.binding.submit); Drive.tipShows("出诊不存在") }
        // The refused saves sent 周一 with time_slot 1, the pm cell picked earlier for 市第二医院.
        assertEquals("[{\"time\":\"周一\",\"time_slot\":1}]", Drive.backend.last("user/doctor/middPython")!!.str("visit_time"))
    }
}
