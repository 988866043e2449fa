package com.selvovel.healthlittle.my.income

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class IncomeOverviewTest {
    /** J10: the My page shows the income the backend holds; the eye masks and shows it again. */
    @Test
    fun myPageShowsTheIncomeAndMasksIt() {
        MyDrive.my.income(1234.5, 300.25)
        MyDrive.my.withdrawn = 88.0
        val (main, _) = MyDrive.toMy()
        val yes = main.findViewById<android.widget.TextView>(R.id.my_tv_yes)
        Drive.until("the balance") { yes.text.toString() == "1234.50" }
        assertEquals("300.25", main.findViewById<android.widget.TextView>(R.id.my_tv_gauge).text.toString())
        assertEquals("88.00", main.findViewById<android.widget.TextView>(R.id.my_tv_no).text.toString())

        Drive.click(main.findViewById(R.id.rl_off))
        assertEquals("******", yes.text.toString())
        Drive.click(main.findViewById(R.id.rl_off))
        assertEquals("1234.50", yes.text.toString())
    }
}
