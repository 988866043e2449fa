/*
 * Writes and sends a prescription to a patient through 快速开药's first option, checking the dose
 * arithmetic, the drug-class recommendation dialog and the fee along the way. settings[16] gets
 * showDrug 1 so that DrugRecommendDialogFragment appears on save; its cancel sets showDrug back to
 * 0 in the backend. The 合计 text is captured before submit and later compared with the stored
 * record's money. The final checks read both the stored prescription and the raw request sent to
 * order/doctor/doctorsPrescribe.
 */
package com.selvovel.healthlittle.home.medicine

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.backend.HomeServicePart
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.DiagnosisDialogFragment
import com.selvovel.healthlittle.dialog.DrugRecommendDialogFragment
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import com.selvovel.healthlittle.widget.LabelsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Home 快速开药 -> a patient -> diagnosis, a drug and its dose -> the drugs of its class recommended
 * (不再提醒 turns that off) and the agency's service fee -> 发送处方.
 */
@RunWith(AppTestRunner::class)
class SendPrescriptionTest {
    @Test
    fun aPrescriptionWrittenForAPatientIsSentAndListed() {
        val fast = HomeServicePart.of(Drive.backend).settings[16]!!
        fast.showDrug = 1 // the doctor turned on 快速开药's drug recommendations
        val main = MedDrive.home()
        MedDrive.tap(main, R.id.rl_comment)
        val quick = Drive.started(QuickDrugActivity::class.java)
        MedDrive.tap(quick, R.id.rl_prescriptions_type1)
        val list = Drive.started(PatientListNotRemoveActivity::class.java)
        // Takes the first patient row, whoever it is; its texts are kept so the record's patient
        // name can be checked later.
        val first = MedDrive.row(list.findViewById<RecyclerView>(R.id.rc))
        val patient = MedDrive.texts(first)
        Drive.click(first)
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        MedDrive.writeDiagnosisAndDrug(create, "失眠", days = "7") { dose ->
            // 1 片 a day, 14 片 a box: 28 days are 2 boxes; ＋ makes 3 boxes, 42 days
            val days = dose.findViewById<EditText>(R.id.days)
            val box = dose.findViewById<EditText>(R.id.box)
            Drive.until("the boxes for 28 days") { box.text.toString() == "2" }
            MedDrive.tap(dose, R.id.box_add)
            assertEquals("3 42", "${box.text} ${days.text}")
            // 43 days need 43 片, more than the 42 that 3 boxes of 14 hold, so the boxes round up
            // to 4.
            MedDrive.tap(dose, R.id.day_add)
            assertEquals("4 43", "${box.text} ${days.text}")
            // Back to 42 days, which 3 boxes cover exactly.
            MedDrive.tap(dose, R.id.day_del)
            assertEquals("3 42", "${box.text} ${days.text}")
        }
        MedDrive.tap(create, R.id.save)
        val recommend = Drive.dialog(create, DrugRecommendDialogFragment::class.java).requireView()
        MedDrive.rowWith(recommend.findViewById(R.id.rc), "酒石酸唑吡坦片")
        Drive.click(recommend.findViewById(R.id.cancel))
        // Waits on the backend setting rather than the dialog, to see that 不再提醒 was saved.
        Drive.until("the recommendations off") { fast.showDrug == 0 }
        Drive.until("the service fee") { create.findViewById<TextView>(R.id.service_price).text.toString() == "¥5.00" }
        // Captured before submit so it can be compared with the stored money below.
        val total = create.findViewById<TextView>(R.id.total_price).text.toString()
        MedDrive.tap(create, R.id.submit)
        MedDrive.answer("确认")
        MedDrive.tip("发送成功")

        val sent = Drive.backend.last("order/doctor/doctorsPrescribe")!!
        val rec = PatientsPart.of(Drive.backend).prescriptions.last()
        assertTrue("$patient / ${rec.patient.name}", patient.contains(rec.patient.name))
        assertEquals("失眠", rec.diagnosis)
        assertEquals(listOf("右佐匹克隆片 x1"), rec.drugs)
        assertEquals(total, "¥%.2f".format(rec.money)) // the 合计 shown, the service fee with it
        // The stored record's prescriptionId is also the newest key of HomeMedicinePart.rx.
        assertEquals(rec.prescriptionId, HomeMedicinePart.of(Drive.backend).rx.keys.last())
        // The request posts modular as the string 2, while QrPrescriptionTest's prescription
        // without a patient stores modular 1.
        assertEquals("2", sent.str("modular"))
    }
}
