/*
 * Checks the My tab's bill screens. AllBillActivity lists records under month headers and picks up
 * a record added to MyState after a pull-to-refresh. It then narrows to one month through the
 * picker, whose choice is sent as the time parameter. Next, the drug income category of
 * WaitBillActivity opens DrugBillActivity, whose rows show each order's creation time.
 */
package com.selvovel.healthlittle.my.income

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.MyState
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.my.bill.AllBillActivity
import com.selvovel.healthlittle.ui.my.bill.waitbill.DrugBillActivity
import com.selvovel.healthlittle.ui.my.bill.waitbill.WaitBillActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BillsTest {
    /** The transaction details, all of them and then one month picked; income awaiting settlement by category, each order with the time it was made. */
    @Test
    fun transactionsByMonthAndPendingIncome() {
        val (main, _) = MyDrive.toMy()
        Drive.click(main.findViewById(R.id.rl_list_income))
        val bills = Drive.started(AllBillActivity::class.java)
        val list = bills.findViewById<RecyclerView>(R.id.bill)
        MyDrive.row(list, "处方服务费")
        MyDrive.row(list, "图文问诊")
        // The record is added after the first load, so it can only appear once autoRefresh queries
        // again.
        MyDrive.my.records += MyState.Record("2026-12-05 08:00:00", "20.00", 1, "电话问诊")
        bills.binding.refreshLayout.autoRefresh()
        MyDrive.row(list, "电话问诊")
        // Cutting each row's text at its first space reduces it to a month header or a category,
        // so this pins the order. The newest month comes first, with 电话问诊 and 处方服务费 under 2026-12,
        // then 2026-11.
        assertEquals(listOf("2026-12", "电话问诊", "处方服务费", "2026-11", "图文问诊"), MyDrive.rows(list).map { MyDrive.shown(it).substringBefore(" ") })
        Drive.click(bills.binding.rghit)
        MyDrive.pick("2026", "11")
        // 处方服务费 sits under 2026-12, so its absence shows the list was replaced by the November
        // reload.
        Drive.until("the month's records") { MyDrive.rows(list).none { MyDrive.shown(it).contains("处方服务费") } }
        MyDrive.row(list, "图文问诊")
        assertEquals("2026-11", Drive.backend.last("user/doctor/profitRecordNew")!!.str("time"))
        MyDrive.back(bills, main)

        Drive.click(main.findViewById(R.id.ll_wait_income))
        val wait = Drive.started(WaitBillActivity::class.java)
        // tapRow finds the row at tap time, since the list may reload between finding it and
        // tapping it.
        MyDrive.tapRow(wait.findViewById(R.id.bill), "药品收益", R.id.rl)
        val drug = Drive.started(DrugBillActivity::class.java)
        val row = MyDrive.row(drug.findViewById(R.id.bill), "SN202611001")
        assertEquals("2026-11-20 10:05:00", row.findViewById<TextView>(R.id.create_time).text.toString())
        // screen gathers all the shown text in the window, so the order number must be absent
        // everywhere, not just from the list.
        assertFalse(MyDrive.screen(drug).contains("SN202611002"))
    }
}
