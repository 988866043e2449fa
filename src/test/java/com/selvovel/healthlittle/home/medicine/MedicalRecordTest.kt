package com.selvovel.healthlittle.home.medicine

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.backend.MedicineState
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.patient.CreateCaseActivity
import com.selvovel.healthlittle.ui.patient.ModifyDiagnosisActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * In 张三's file, 修改病历 changes the treatment advice of the doctor's record (saved, and the row
 * shows it), and 修改主诉 changes the patient's complaint. A new record (添加病历) needs a photo from
 * the gallery, which this test does not drive.
 */
@RunWith(AppTestRunner::class)
class MedicalRecordTest {
    @Test
    fun aRecordAndAComplaintAreEdited() {
        val m = HomeMedicinePart.of(Drive.backend)
        val p = PatientsPart.of(Drive.backend).current().first { it.name == "张三" }
        // A record the doctor wrote earlier, with its photo.
        val record = MedicineState.Case(m.nextId("case"), p, 1).apply {
            fields.putAll(mapOf("doctor_memo" to "复诊，睡眠改善", "pre_diagnosis" to "失眠", "diagnosis" to "失眠", "advice" to "继续服药",
                "img_url" to listOf(HomeMedicinePart.codeImage("photo")), "type" to 0, "allergy" to 0, "past" to 0, "liver" to 0, "kidney" to 0, "beiyun" to 0))
            created = System.currentTimeMillis() + 1000
        }
        m.cases.add(record)
        val file = MedDrive.patientFile("张三")
        val rv = file.findViewById<RecyclerView>(R.id.rv)

        Drive.click(MedDrive.rowWith(rv, "复诊，睡眠改善").findViewById(R.id.add))
        val form = Drive.started(CreateCaseActivity::class.java)
        MedDrive.type(form.findViewById(R.id.e2), "减量服药，规律作息")
        MedDrive.tap(form, R.id.save)
        MedDrive.tip("保存成功")
        MedDrive.back(file, form)
        MedDrive.rowWith(rv, "减量服药，规律作息")
        assertEquals("减量服药，规律作息", record.fields["advice"])
        assertEquals("复诊，睡眠改善", record.fields["doctor_memo"])
        assertEquals(2, m.cases.count { it.patient === p })

        Drive.click(MedDrive.rowWith(rv, "入睡困难两周").findViewById(R.id.add))
        val memo = Drive.started(ModifyDiagnosisActivity::class.java)
        MedDrive.type(memo.findViewById(R.id.et), "入睡困难三周，早醒")
        MedDrive.tap(memo, R.id.save)
        MedDrive.back(file, memo)
        MedDrive.rowWith(rv, "入睡困难三周，早醒")
        assertEquals("入睡困难三周，早醒", m.cases.first { it.patient === p && it.classify == 0 }.fields["doctor_memo"])
    }
}
