/*
 * Sends an anonymous report. Submitting with no reason, then with text of spaces only, each shows
 * a tip. A real text then gets a success tip, and the screen closes. Exactly one report must reach
 * the server.
 */
package com.selvovel.healthlittle.my.services

import android.widget.EditText
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.my.ReportingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** An anonymous report needs a reason and a text; then it is sent and the screen closes. */
@RunWith(AppTestRunner::class)
class ReportTest {
    @Test
    fun reportNeedsReasonAndTextThenIsSent() {
        val main = MyDrive.toMy()
        val report = MyDrive.open(main, R.id.ll_report, ReportingActivity::class.java)
        Drive.click(report.findViewById(R.id.sub))
        Drive.tipShows("请选择举报原因")
        Drive.click(report.findViewById(R.id.tab3))
        // Text of spaces only is treated like empty and gives the missing-text tip.
        Drive.type(report.findViewById<EditText>(R.id.et), "   ")
        Drive.click(report.findViewById(R.id.sub))
        Drive.tipShows("请填写举报理由")
        Drive.type(report.findViewById<EditText>(R.id.et), "直播中推销药品")
        Drive.click(report.findViewById(R.id.sub))
        MyDrive.tip("举报成功，我们会尽快处理")
        Drive.until("the screen to close") { report.isFinishing }
        val sent = MyDrive.my.reports.single()
        // The third reason tab is sent as type 3.
        assertEquals("3", sent["type"])
        assertEquals("直播中推销药品", sent["remarks"])
    }
}
