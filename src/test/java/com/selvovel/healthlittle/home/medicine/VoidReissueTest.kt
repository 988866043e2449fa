package com.selvovel.healthlittle.home.medicine

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * In 张三's file, 作废重开 on his unpaid prescription -> 重新开方 sends a new one, prefilled, and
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

        // 20 more fill a second page (the tip's close reloads the list); the oldest is unpaid, reminded.
        repeat(19) { patients.addPrescription(old.patient, 10.0).apply { status = 1; created = old.created - 60000L * (it + 1) } }
        val due = patients.addPrescription(old.patient, 10.0).apply { reminded = true; created = old.created - 86400000L }
        Drive.until("the first page") { rv.adapter?.itemCount == 20 }
        file.binding.smartRefreshLayout.autoLoadMore()
        Drive.until("the second page") { rv.adapter?.itemCount == 22 }
        // 已提醒 on a row scrolled into a reused row view does nothing.
        Drive.click(MedDrive.rowWith(rv, "已提醒").findViewById(R.id.btn3))
        assertFalse(Drive.asked(CreatePrescriptionActivity::class.java))
        Drive.click(MedDrive.rowWith(rv, "作废重开").findViewById(R.id.btn2))
        MedDrive.answer("作废处方")
        Drive.until("the list from its first page again") { due.status == 3 && rv.adapter?.itemCount == 20 }
    }
}
