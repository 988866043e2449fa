/*
 * Drives the patients tab of the main screen through one scenario against the backend. It checks
 * the header counts and the dashboard page, then switches to the unpaid tab. There it sends a
 * payment reminder through its preview dialog and finally opens a patient's details. Steps wait on
 * the view or record they need before asserting, because list loads and server replies arrive
 * after the clicks.
 */
package com.selvovel.healthlittle.patients

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.patient.PatientDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(AppTestRunner::class)
class PatientsTabTest {
    /** The dashboard and its tabs, a payment reminder sent from the unpaid tab. */
    @Test
    fun dashboardListsPatientsAndRemindsToPay() {
        val (main, f) = MyDrive.toPatients()
        val root = f.requireView()
        Drive.until("the counts") { root.findViewById<TextView>(R.id.t2).text == "未支付(1)" }
        assertEquals("我的患者(4人)", root.findViewById<TextView>(R.id.title).text.toString())
        // The dashboard's panel is a page the server serves.
        val panel = shadowOf(root.findViewById<WebView>(R.id.wv1))
        Drive.until("the panel's page") { panel.lastLoadedUrl != null }
        // Under Robolectric the WebView shadow only records the URL and renders nothing, so the
        // page is fetched again with URL.readText to check its text.
        assertTrue(URL(panel.lastLoadedUrl).readText().contains("患者看板"))
        val rv = root.findViewById<RecyclerView>(R.id.recyclerview)
        MyDrive.row(rv, "王五")
        Drive.click(root.findViewById(R.id.r2))
        // One row on the unpaid tab matches the 未支付(1) count waited for above.
        Drive.until("the unpaid tab's list") { rv.adapter?.itemCount == 1 }
        MyDrive.tapRow(rv, "张三", R.id.btn1)
        val preview = MyDrive.dialog(R.id.btn_pos)
        assertTrue(MyDrive.text(preview).contains("尚未支付"))
        Drive.click(preview.findViewById(R.id.btn_pos))
        MyDrive.tip("提醒成功")
        assertEquals("13800000001", MyDrive.patients.sms.last().phone)
        Drive.until("the reminded row") { MyDrive.rowNow(rv, "张三")?.findViewById<TextView>(R.id.btn1)?.text.toString() == "已提醒" }
        MyDrive.tapRow(rv, "张三")
        assertEquals(MyDrive.patient("张三").id, Drive.started(PatientDetailsActivity::class.java).intent.getStringExtra("id"))
    }
}
