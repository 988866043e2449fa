/*
 * Issues a paid QR code for one sleep scale. The price is first set on the scale list; then the
 * scale is chosen, confirmed and priced again on the pay screen before the code screen opens. Both
 * price inputs refuse values below 5 with a tip and keep the field open for another try. The final
 * qrcode request is checked field by field against the chosen scale, the paid price and the
 * doctor's free-message default.
 */
package com.selvovel.healthlittle.home.extra

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.EtScalePriceDialogFragment
import com.selvovel.healthlittle.ui.home.scale.DGaugeActivity
import com.selvovel.healthlittle.ui.home.scale.PayScaleActivity
import com.selvovel.healthlittle.ui.home.scale.ScaleCodeActivity
import com.selvovel.healthlittle.ui.home.scale.SelectScaleListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Set a scale's price, choose it, set who pays and the price, and get the paid QR code; low prices are refused. */
@RunWith(AppTestRunner::class)
class ScaleIssueTest {
    @Test
    fun issuesAPaidScaleQrCode() {
        val (_, home) = MyDrive.home()
        Drive.click(home.binding.myScaleChecking)
        val gauge = Drive.started(DGaugeActivity::class.java)
        val list = gauge.findViewById<RecyclerView>(R.id.recyclerview)
        Drive.until("the common scales") { list.adapter?.itemCount == 1 }
        Drive.click(gauge.findViewById(R.id.tv_tab03)) // 睡眠
        // The sleep tab also lists one scale, so row 0 below is that scale.
        Drive.until("the sleep scales") { list.adapter?.itemCount == 1 }

        // The price: below 5 is refused, 12 is kept by the backend.
        MyDrive.tapRow(list, 0, R.id.scale_ed)
        val price = Drive.dialog(gauge, EtScalePriceDialogFragment::class.java).requireView()
        Drive.type(price.findViewById<EditText>(R.id.et_content), "3")
        Drive.click(price.findViewById(R.id.tv_ok))
        // 3 is below the minimum of 5, so the dialog stays open and the same field is typed again.
        Drive.tipShows("价格不低于5元")
        Drive.type(price.findViewById<EditText>(R.id.et_content), "12")
        Drive.click(price.findViewById(R.id.tv_ok))
        Drive.until("the new price") { MyDrive.row(list, 0).findViewById<TextView>(R.id.scale_ed).text.toString() == "12" }
        // The doctor profile stores scale prices as JSON keyed by measure id, here m3 mapped to
        // 12.
        assertEquals("{\"m3\":\"12\"}", Drive.backend.state.doctor.profile.measure_json)

        MyDrive.tapRow(list, 0)
        val next = gauge.findViewById<TextView>(R.id.tv_next_step)
        // The step button counts the chosen scales, so one tap gives (1).
        assertEquals("下一步(1)", next.text.toString())
        Drive.click(next)
        val confirm = Drive.started(SelectScaleListActivity::class.java)
        Drive.click(confirm.findViewById(R.id.tv_submit))
        MyDrive.tapInDialog("继续") // a scale the doctor fills in (他评)
        val pay = Drive.started(PayScaleActivity::class.java)
        // The pay screen starts from the price set on the list, 12.
        assertEquals("12", pay.binding.etPrice.text.toString())
        Drive.type(pay.binding.etPrice, "3")
        Drive.click(pay.binding.tvSubmit)
        Drive.tipShows("修改价格不可低于5元")
        Drive.type(pay.binding.etPrice, "20")
        // 20 meets the minimum, so the code screen opens.
        Drive.click(pay.binding.tvSubmit)

        val code = Drive.started(ScaleCodeActivity::class.java)
        Drive.until("the QR code") { code.binding.order.text.startsWith("编号:S") }
        assertEquals("匹兹堡睡眠质量指数", code.binding.tv1.text.toString())
        val req = Drive.backend.last("order/doctor/qrcode")!!
        // The free messages: the doctor's default for scales.
        val free = HomeServicePart.of(Drive.backend).freeMessage.scaleNum
        // money is the pay-screen price, 20, not the list price 12, and status is expected as "0".
        assertEquals(listOf("m3", "20", "0", free), listOf(req.str("measure_id"), req.str("money"), req.str("status"), req.str("msg_num")))
    }
}
