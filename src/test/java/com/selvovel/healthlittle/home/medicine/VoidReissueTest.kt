package com.selvovel.healthlittle.home.medicine

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * P5: in 张三's file, 作废重开 on his unpaid prescription -> 重新开方 sends a new one, prefilled, and
 * voids the old one; then 作废重开 -> 作废处方 on the new one voids it without a replacement.
 */
@RunWith(AppTestRunner::class)
class VoidReissueTest {
    @Test
    fun anUnpaidPrescriptionIsReissuedAndVoided() {
        val patients = PatientsPart.of(Drive.backend)
        val old = patients.prescriptions.first { it.patient.name == "张三" }
        val count = patients.prescriptions.size
        val file = MedDrive.patientFile("张三")
        MedDrive.tap(file, R.id.r2)
        val rv = file.findViewById<RecyclerView>(R.id.rv)
        Drive.click(MedDrive.rowWith(rv, "作废重开").findViewById(R.id.btn2))
        MedDrive.answer("重新开方")
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        Drive.until("the old drugs") { create.findViewById<RecyclerView>(R.id.rc_list).adapter?.itemCount == 1 }
        MedDrive.tap(create, R.id.submit)
        MedDrive.answer("确认")
        Drive.until("the new prescription") { patients.prescriptions.size == count + 1 }
        val renewed = patients.prescriptions.last()
        assertEquals("张三", renewed.patient.name)
        assertEquals(old.drugs, renewed.drugs)
        assertEquals(3, old.status)
        assertEquals(0, renewed.status)

        MedDrive.back(file, create)
        Drive.until("the list with the new one") { MedDrive.rows(rv).size == 2 }
        Drive.click(MedDrive.rowWith(rv, "作废重开").findViewById(R.id.btn2))
        MedDrive.answer("作废处方")
        MedDrive.tip("处方已作废")
        assertEquals(3, renewed.status)
        assertEquals(count + 1, patients.prescriptions.size)
    }
}
