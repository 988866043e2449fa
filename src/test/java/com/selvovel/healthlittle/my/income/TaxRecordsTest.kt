/*
 * Checks the tax records list by year. A 2025-12 record is seeded into the fake backend next to
 * the 2026 records the list shows first, and the year picker switches to 2025. The receipt viewer
 * is opened and its image decoded, then the record is deleted through a confirmation dialog. The
 * backend request log confirms the reload used the picked year.
 */
package com.selvovel.healthlittle.my.income

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.MyState
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.MyLogSeeActivity
import com.selvovel.healthlittle.ui.my.MyMoneyLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded for real: a file that is no image shows nothing
class TaxRecordsTest {
    /** Tax records by year: a receipt is viewed, a record is deleted. */
    @Test
    fun taxRecordsByYearViewAndDelete() {
        // is_tax must be set before the My screen opens, since the test then waits for the tax row
        // to be shown.
        Drive.backend.state.doctor.profile.is_tax = 1
        MyDrive.my.taxes += MyState.Tax("t2", "2025-12", listOf("files/tax_t1.jpg"))
        val (main, _) = MyDrive.toMy()
        val tax = main.findViewById<View>(R.id.rl_tax_income)
        Drive.until("the tax row") { tax.isShown }
        Drive.click(tax)
        val log = Drive.started(MyMoneyLogActivity::class.java)
        val rv = log.findViewById<RecyclerView>(R.id.rv)
        // Waiting for a 2026-06 row proves the default year's list loaded before the year is
        // changed.
        MyDrive.row(rv, "2026-06")
        Drive.click(log.findViewById(R.id.ll_year))
        MyDrive.pick("2025")
        MyDrive.tapRow(rv, "2025-12", R.id.see)
        val see = Drive.started(MyLogSeeActivity::class.java)
        // The viewer receives absolute URLs: the stored relative path files/tax_t1.jpg is prefixed
        // with the backend's base URL.
        assertEquals(listOf(Drive.backend.baseUrl() + "files/tax_t1.jpg"), see.intent.getStringArrayListExtra("list"))
        Drive.until("the receipt's picture") { see.findViewById<ImageView>(R.id.iv1).drawable is BitmapDrawable }
        MyDrive.back(see, log)

        MyDrive.tapRow(rv, "2025-12", R.id.rl_del)
        MyDrive.tap({ MyDrive.frag(log, MsgDialog::class.java).requireView() }, "删除")
        Drive.until("the list emptied") { log.findViewById<View>(R.id.isempty).isShown }
        assertTrue(MyDrive.my.taxes.none { it.id == "t2" })
        // The last taxList request must carry year 2025, so the reload after deleting keeps the
        // picked year rather than the default.
        assertEquals("2025", Drive.backend.last("user/doctor/taxList")!!.str("year"))
    }
}
