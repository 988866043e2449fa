/*
 * Checks a prescription QR code's detail screen and its two actions. The code is seeded through
 * HomeMedicinePart.qrCode with a 药事服务费 of 5.0 and found under tab3 of 开药记录. Its details must show
 * the drugs, the count and the fee. The test then shows the QR card again and voids the code,
 * which finishes the detail screen and sets codeStatus to 1.
 */
package com.selvovel.healthlittle.home.medicine

import android.view.View
import android.widget.TextView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.DoctorRecordActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.info.DrugCodeInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.zxing.DrugZxingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** 开药记录 -> 我收到的码 -> a code's details (with the agency's 药事服务费) -> show the code again -> void it. */
@RunWith(AppTestRunner::class)
class PrescriptionCodesTest {
    @Test
    fun aPrescriptionCodeIsShownAgainAndVoided() {
        // 睡眠障碍 is the row text the code is found by; d5 with count 2 becomes the list text 百乐眠胶囊
        // x2.
        val code = HomeMedicinePart.of(Drive.backend).qrCode("睡眠障碍", "d5", 2).apply { serviceMoney = 5.0 }
        val main = MedDrive.home()
        MedDrive.tapHome(main, R.id.home_patient)
        val records = Drive.started(DoctorRecordActivity::class.java)
        MedDrive.tap(records, R.id.tab3)
        Drive.click(MedDrive.rowWith(records.findViewById(R.id.recyclerview), "睡眠障碍").findViewById(R.id.root))
        val info = Drive.started(DrugCodeInfoActivity::class.java)
        Drive.until("the code's drugs") { info.findViewById<TextView>(R.id.tv_list).text.toString() == "百乐眠胶囊 x2" }
        assertEquals("3次", info.findViewById<TextView>(R.id.tv_mun).text.toString())
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.service).visibility)
        // Label and amount are two separate views; joined together, the 5.0 fee reads 药事服务费：5.00元
        // with two decimals.
        assertEquals("药事服务费：5.00元", listOf(R.id.service_tv, R.id.service_money).joinToString("") { info.findViewById<TextView>(it).text })

        MedDrive.tap(info, R.id.re_see_code)
        val qr = Drive.started(DrugZxingActivity::class.java)
        assertEquals("编号:" + code.order, qr.findViewById<TextView>(R.id.order).text.toString())

        // The void button belongs to the detail screen, so it is tapped on info even though the QR
        // card was started after it.
        MedDrive.tap(info, R.id.tv_sumint)
        Drive.until("the code voided") { info.isFinishing }
        assertEquals(1, code.codeStatus)
    }
}
