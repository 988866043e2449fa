/*
 * Follows one seeded scale authorization, order 901, from the scale screen through its record and
 * detail screens, and then into the list of tests taken. The detail screen is used for three
 * actions in order: letting the subject see results, reopening its QR code, and cancelling it.
 * Each action is checked against HomeServicePart's state and the tip it shows. The same records
 * screen then switches to the tests list, where one test's visibility is changed.
 */
package com.selvovel.healthlittle.home.extra

import android.widget.TextView
import com.selvovel.backend.HomeServicePart
import com.selvovel.backend.PatientsPart
import com.selvovel.backend.PatientsState.Order
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.scale.DGaugeActivity
import com.selvovel.healthlittle.ui.home.scalereord.OldCodeActivity
import com.selvovel.healthlittle.ui.home.scalereord.ScaleReordActivity
import com.selvovel.healthlittle.ui.home.scalereord.ScaleReordDetails2Activity
import com.selvovel.healthlittle.ui.home.scalereord.ScaleReordDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** An authorization: let the subject see results, show its QR again, cancel it; a test's result visibility. */
@RunWith(AppTestRunner::class)
class ScaleAuthorizationTest {
    @Test
    fun managesAuthorizations() {
        // a scale QR issued earlier, its price set at 25 (the scales' list prices 10 and 10)
        PatientsPart.of(Drive.backend).orders["901"] = Order("901", "抑郁自评量表、焦虑自评量表", money = "25", prices = "10,10")
        val h = HomeServicePart.of(Drive.backend)
        val (_, home) = MyDrive.home()
        Drive.click(home.binding.myScaleChecking)
        val gauge = Drive.started(DGaugeActivity::class.java)
        Drive.click(gauge.findViewById(R.id.page_title_right_group)) // 授权记录
        val records = Drive.started(ScaleReordActivity::class.java)
        Drive.until("the authorizations") { records.binding.recyclerview.adapter?.itemCount == 1 }
        // The row shows the order's own money, 25, not the sum of its scale prices (10 + 10 = 20).
        assertEquals("25", MyDrive.row(records.binding.recyclerview, 0).findViewById<TextView>(R.id.tv_recode_money).text.toString())
        MyDrive.tapRow(records.binding.recyclerview, 0)
        val detail = Drive.started(ScaleReordDetailsActivity::class.java)
        // The order's name joins two scale names with 、, and the detail lists them as two rows in
        // that order.
        assertEquals(listOf("抑郁自评量表", "焦虑自评量表"), (0..1).map {
            MyDrive.row(detail.binding.autoRecyclerview, it).findViewById<TextView>(R.id.auto_name).text.toString()
        })

        // The subject may see the results.
        Drive.click(detail.binding.rlState)
        // Tapping the state row only readies the change: the action button turns to 确定, and the
        // backend is written when that button is tapped.
        assertEquals("确定", detail.binding.tvAction.text.toString())
        Drive.click(detail.binding.tvAction)
        Drive.until("saved") { h.gaugeTypes["901"] == "1" && Drive.tip() == "修改成功" }
        // The QR code again.
        Drive.click(detail.binding.rlCode)
        // The code URL ends with the order id, so the reopened QR belongs to order 901.
        assertTrue(Drive.started(OldCodeActivity::class.java).intent.getStringExtra("codeUrl")!!.endsWith("qr/scale_901"))
        // Cancelled after a warning; the code is then gone from the list.
        Drive.click(detail.binding.tvAction)
        MyDrive.tapInDialog("继续取消")
        Drive.until("cancelled") { "901" in h.cancelledGauges && Drive.tip() == "取消授权成功" }

        // The tests taken: a subject's result made visible.
        Drive.click(records.binding.rlRgiht)
        Drive.until("the tests") { records.binding.recyclerview.adapter?.itemCount == 2 }
        MyDrive.tapRow(records.binding.recyclerview, 0)
        val test = Drive.started(ScaleReordDetails2Activity::class.java)
        // tvAutoMoney is awaited because its text, a patient name, is the key used below to find
        // the test.
        Drive.until("the test") { test.binding.tvAutoMoney.text.isNotEmpty() }
        Drive.click(test.binding.rlState)
        // The test is found by the name the screen shows, and its isType turns "1" once the result
        // is visible.
        Drive.until("visible") { h.tests.first { it.patient.name == test.binding.tvAutoMoney.text.toString() }.isType == "1" }
    }
}
