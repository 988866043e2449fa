/*
 * Checks the suspected drop-off tab from end to end. A patient is reminded by SMS from a preview
 * dialog, and then the tag is removed until the tab shows its empty view and its counter reads
 * zero. The assertions read both the screen and the backend's patient state and SMS log.
 */
package com.selvovel.healthlittle.patients

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class DropOffTest {
    /** A suspected drop-off is reminded to come back (SMS), then taken off the drop-off tab. */
    @Test
    fun remindASuspectedDropOffThenRemoveTheTag() {
        val (_, f) = MyDrive.toPatients()
        val root = f.requireView()
        val rv = root.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits for the patient list to load before switching tabs.
        MyDrive.row(rv, "张三")
        Drive.click(root.findViewById(R.id.r4))
        // The drop-off tab lists a single patient.
        Drive.until("the drop-off tab's list") { rv.adapter?.itemCount == 1 }
        MyDrive.tapRow(rv, "王五", R.id.btn1)
        val preview = MyDrive.dialog(R.id.btn_pos)
        // The preview dialog's shown texts are joined and must mention a return visit.
        assertTrue(MyDrive.text(preview).contains("复诊"))
        Drive.click(preview.findViewById(R.id.btn_pos))
        MyDrive.tip("提醒成功")
        // The reminder's SMS is the last one logged and goes to the reminded patient's phone.
        assertEquals("13800000003", MyDrive.patients.sms.last().phone)
        // The row's button text changes once the reminder is recorded; rowNow lays the list out
        // again on each poll.
        Drive.until("the reminded row") { MyDrive.rowNow(rv, "王五")?.findViewById<TextView>(R.id.btn1)?.text.toString() == "已提醒" }

        MyDrive.tapRow(rv, "王五", R.id.btn0)
        MyDrive.tapDialog("移除")
        Drive.until("the empty tab") { root.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        assertFalse(MyDrive.patient("王五").suspectedDrop)
        Drive.until("the tab's count") { root.findViewById<TextView>(R.id.t4).text.toString() == "疑似脱落(0)" }
    }
}
