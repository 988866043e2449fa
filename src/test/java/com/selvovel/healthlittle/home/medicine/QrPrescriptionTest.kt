/*
 * Writes a prescription with no patient through 快速开药's second prescription option and checks that
 * it ends as a QR card. After save, the submit button must read 生成处方二维码, and confirming opens
 * DrugZxingActivity. The newest entry of HomeMedicinePart.rx is then checked against the input and
 * against what the card shows.
 */
package com.selvovel.healthlittle.home.medicine

import android.widget.TextView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.zxing.DrugZxingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Home 快速开药 -> 处方二维码 -> diagnosis and drug -> 生成处方二维码 -> the QR card. */
@RunWith(AppTestRunner::class)
class QrPrescriptionTest {
    @Test
    fun aPrescriptionWithoutPatientBecomesAQrCode() {
        val main = MedDrive.home()
        MedDrive.tap(main, R.id.rl_comment)
        val quick = Drive.started(QuickDrugActivity::class.java)
        MedDrive.tap(quick, R.id.rl_prescriptions_type2)
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        MedDrive.writeDiagnosisAndDrug(create, "焦虑", days = "7")
        MedDrive.tap(create, R.id.save)
        assertEquals("生成处方二维码", create.findViewById<TextView>(R.id.submit).text.toString())
        MedDrive.tap(create, R.id.submit)
        MedDrive.answer("确认")
        val qr = Drive.started(DrugZxingActivity::class.java)

        // Takes the last of rx's values as the new prescription, so the test depends on rx
        // iterating with the newest entry last.
        val rx = HomeMedicinePart.of(Drive.backend).rx.values.last()
        // The stored diagnosis is 焦虑状态, not the typed 焦虑.
        assertEquals("焦虑状态", rx.diagnosis)
        // Here modular is 1, while the prescription sent to a patient in SendPrescriptionTest
        // posts modular 2.
        assertEquals(1, rx.modular)
        assertEquals("编号:" + rx.order, qr.findViewById<TextView>(R.id.order).text.toString())
        assertEquals("右佐匹克隆片 x1", qr.findViewById<TextView>(R.id.tv_1).text.toString())
        assertEquals("处方二维码", qr.findViewById<TextView>(R.id.head).text.toString())
    }
}
