/*
 * Publishes one weekly clinic through AddIncomeActivity, then switches it off, edits its address
 * and deletes it from the list screen, checking the fake backend's visit record after each step.
 * The list is opened twice: first while empty, to start adding, and again afterwards, and that
 * second instance serves every later step. tapCell measures each slot's label under native
 * graphics before tapping, so a layout that squeezes the cell's word fails the test instead of
 * only looking wrong.
 */
package com.selvovel.healthlittle.my.services

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.incomeset.AddIncomeActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Publish a weekly clinic schedule, switch it off, edit it, delete it. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured for real: a slot's word must fit its cell
class ClinicScheduleTest {
    @Test
    fun weeklyClinicIsListedSwitchedOffAndDeleted() {
        val main = MyDrive.toMy()
        val list = MyDrive.open(main, R.id.rl_offline_clinic, IncomeSeListActivity::class.java)
        Drive.until("the empty list") { list.binding.isempty.visibility == View.VISIBLE }
        Drive.click(list.binding.submit)
        val add = Drive.started(AddIncomeActivity::class.java)
        Drive.until("the allowed range") { add.mIncomeData != null }
        Drive.type(add.binding.name, "市第一医院")
        Drive.type(add.binding.adress, "门诊楼3层")
        Drive.click(add.binding.rlType)
        Drive.click(MyDrive.dialog(R.id.tab1).findViewById(R.id.tab1))
        // Row 1 is 周一; picking both am and pm is stored as one entry with time_slot 2, as asserted
        // below.
        tapCell(add.binding.rc, 1, R.id.am)
        tapCell(add.binding.rc, 1, R.id.pm)
        Drive.click(add.binding.rlUnm)
        val count = Drive.dialog(add, EtServiceNumDialogFragment::class.java).requireView()
        Drive.type(count.findViewById<EditText>(R.id.et_content), "20")
        Drive.click(count.findViewById(R.id.tv_ok))
        Drive.click(add.binding.submit)
        Drive.until("the schedule saved") { add.isFinishing }
        // Exactly one visit must exist, since single() fails otherwise. The same object is read
        // again after later steps, and its fields follow the backend's changes.
        val visit = MyDrive.my.visits.single()
        assertEquals("[{\"time\":\"周一\",\"time_slot\":2}]", visit.time)

        val again = MyDrive.open(main, R.id.rl_offline_clinic, IncomeSeListActivity::class.java)
        val row = MyDrive.row(again.binding.recyclerview)
        assertEquals("市第一医院", row.findViewById<TextView>(R.id.visit_hospital).text.toString())
        assertEquals("固定出诊", row.findViewById<TextView>(R.id.tag).text.toString())
        MyDrive.tapRow(again.binding.recyclerview, 0, R.id.rl_state)
        Drive.until("switched off") { !MyDrive.row(again.binding.recyclerview).findViewById<Switch>(R.id.sw).isChecked }
        // Switching the clinic off sets its backend state to 1.
        assertEquals(1, visit.state)

        MyDrive.tapRow(again.binding.recyclerview, 0, R.id.update)
        val edit = Drive.started(AddIncomeActivity::class.java)
        // Waits for both the allowed range and the saved address, so the new address is typed over
        // the loaded value instead of being overwritten by it.
        Drive.until("the schedule to edit") { edit.mIncomeData != null && edit.binding.adress.text.toString() == "门诊楼3层" }
        Drive.type(edit.binding.adress, "门诊楼5层")
        Drive.click(edit.binding.submit)
        MyDrive.result(edit, again, forResult = false)
        // Only the address changed; the count of 20 entered at creation is kept.
        assertEquals(listOf("门诊楼5层", "20"), listOf(visit.location, visit.amount))

        MyDrive.tapRow(again.binding.recyclerview, 0, R.id.del)
        Drive.click(Drive.dialog(again, MsgDialog::class.java).requireView().findViewById(R.id.right))
        Drive.until("the list emptied") { again.binding.isempty.visibility == View.VISIBLE }
        assertFalse(MyDrive.my.visits.any())
    }

    /** Taps the slot [id] of the weekday at [pos] as a person would: it reads 点击选择, wide enough to read, and is then marked 已选. */
    private fun tapCell(rv: RecyclerView, pos: Int, id: Int) {
        var word: TextView? = null
        // MyDrive.text gives the cell's TextView reading 点击选择, or null; the wait ends once it
        // exists and has been laid out with a width above zero.
        Drive.until("the slot's word") { word = MyDrive.text(MyDrive.row(rv, pos).findViewById(id), "点击选择"); (word?.width ?: 0) > 0 }
        val w = word!!
        // The word must be at least twice its text size wide and fit in two lines: with a 14px
        // text size, a width under 28px fails.
        assertTrue("the slot's word is ${w.width}px wide in ${w.lineCount} lines", w.width >= 2 * w.textSize && w.lineCount <= 2)
        MyDrive.tapRow(rv, pos, id)
        // The cell is looked up again after the tap instead of reusing word, since the row may be
        // rebound when its state changes.
        Drive.until("the slot marked") { MyDrive.text(MyDrive.row(rv, pos).findViewById(id), "已选") != null }
    }
}
