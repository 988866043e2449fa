/*
 * Walks the report list from the Home tab. It filters the list by one patient's name, opens that
 * report's share page, and then deletes the report from the filtered list. The expected name,
 * measure title, id and deleted flag all come from the backend's tests list.
 */
package com.selvovel.healthlittle.home.extra

import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.ui.home.scalereport.ReportActivity
import com.selvovel.healthlittle.ui.home.scalereport.ShareSacleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The test reports: search by name, open one, delete one with a long press. */
@RunWith(AppTestRunner::class)
class ReportTest {
    @Test
    fun searchesOpensAndDeletesReports() {
        val tests = HomeServicePart.of(Drive.backend).tests
        val (_, home) = MyDrive.home()
        Drive.click(home.binding.llBaogao)
        val reports = Drive.started(ReportActivity::class.java)
        val rv = reports.binding.recyclerview
        // The backend seeds two reports, and both must be listed before the search starts.
        Drive.until("the reports") { rv.adapter?.itemCount == 2 }

        // The second report's patient name drives the search, the page check and the delete.
        val name = tests[1].patient.name
        val box = reports.binding.sl.findViewById<EditText>(R.id.search)
        MyDrive.typeInto(box, name)
        Drive.until("the search") { rv.adapter?.itemCount == 1 && MyDrive.row(rv, 0).findViewById<TextView>(R.id.name).text.toString() == name }
        MyDrive.tapRow(rv, 0, R.id.ll)
        val page = Drive.started(ShareSacleActivity::class.java)
        assertEquals(tests[1].measure, page.findViewById<TextView>(R.id.titles).text.toString())
        val url = shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The page loads the base URL followed by a fixed report path and the report's id.
        assertEquals(Constants.DEMOS_BASEURL + "-h5.medsvc.example/report?id=" + tests[1].id, url)

        // Row 0 is now the filtered report, so the long press targets tests[1].
        MyDrive.row(rv, 0).findViewById<android.view.View>(R.id.ll).performLongClick()
        MyDrive.tapInDialog("删除")
        Drive.until("deleted") { tests[1].deleted && Drive.tip() == "删除成功" }
    }
}
