/*
 * Seeds MyState with a balance, a withdrawn sum, income records for this month and last, and two
 * pending orders. It then opens the My tab and checks each figure as the page formats it. Months
 * are computed from today's date, so the records always fall in the current and previous month.
 * The percentage compares this month's 121.51 with last month's 250.00. The eye button toggles the
 * balance between masked and shown.
 */
package com.selvovel.healthlittle.my.income

import com.selvovel.backend.MyState
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(AppTestRunner::class)
class IncomeOverviewTest {
    /** The My page shows the income the backend holds (pending: the orders waiting; this month's income and sales against last month's); the eye masks and shows it again. */
    @Test
    fun myPageShowsTheIncomeAndMasksIt() {
        MyDrive.my.income(1234.5)
        MyDrive.my.withdrawn = 88.0
        val month = Calendar.getInstance()
        // The current month is formatted first, then the calendar steps back one month for the
        // second; if today is in 2026-03, the pair is 2026-03 and 2026-02.
        val (now, before) = (0..1).map { SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.time).also { month.add(Calendar.MONTH, -1) } }
        with(MyDrive.my.records) {
            clear()
            // Summed as doubles these give 121.50999999999999: both figures show it rounded to cents.
            add(MyState.Record("$now-01 09:00:00", "73.25", 1, "图文问诊"))
            add(MyState.Record("$now-02 09:00:00", "41.60", 1, "图文问诊"))
            add(MyState.Record("$now-03 09:00:00", "6.66", 1, "图文问诊"))
            add(MyState.Record("$before-05 09:00:00", "250.00", 2, "处方服务费"))
        }
        with(MyDrive.my.pending) {
            clear()
            add(MyState.Pending(2, "李四", "12.50", "SN1", "处方药品"))
            // Pending is the sum of these amounts: 12.50 + 30.00 = 42.50.
            add(MyState.Pending(3, "王五", "30.00", "SN2", "图文问诊"))
        }
        val (main, my) = MyDrive.toMy()
        val yes = main.findViewById<android.widget.TextView>(R.id.my_tv_yes)
        Drive.until("the balance") { yes.text.toString() == "1234.50" }
        assertEquals("121.51", main.findViewById<android.widget.TextView>(R.id.my_tv_gauge).text.toString())
        // The withdrawn 88.0 shows with two decimals as 88.00.
        assertEquals("88.00", main.findViewById<android.widget.TextView>(R.id.my_tv_no).text.toString())
        val page = my.requireView()
        // The change is (121.51 − 250.00) / 250.00 = −0.51396, which shows as −51.40%.
        assertEquals(listOf("42.50", "121.51", "-51.40%"), listOf(R.id.my_tv_stay, R.id.all, R.id.oo).map {
            page.findViewById<android.widget.TextView>(it).text.toString()
        })
        // A fall shows green.
        assertEquals(main.getColor(R.color.c_1aad19), page.findViewById<android.widget.TextView>(R.id.oo).currentTextColor)

        Drive.click(main.findViewById(R.id.rl_off))
        // The masked balance is six asterisks whatever its length, and the second tap restores the
        // formatted figure.
        assertEquals("******", yes.text.toString())
        Drive.click(main.findViewById(R.id.rl_off))
        assertEquals("1234.50", yes.text.toString())
    }
}
