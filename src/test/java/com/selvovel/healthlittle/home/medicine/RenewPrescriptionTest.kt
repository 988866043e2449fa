/*
 * Renews 李四's past prescription through 快速开药's third prescription option (续方). After he is picked,
 * a row of XuFangActivity is opened by its tv_key. That starts CreatePrescriptionActivity with the
 * past drugs already in rc_list. Submitting and confirming stores a new prescription, which is
 * compared field by field with the old one.
 */
package com.selvovel.healthlittle.home.medicine

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Home 快速开药 -> 续方 -> a patient -> a past prescription -> 发送处方, prefilled. */
@RunWith(AppTestRunner::class)
class RenewPrescriptionTest {
    @Test
    fun aPastPrescriptionIsSentAgain() {
        val patients = PatientsPart.of(Drive.backend)
        // The past prescription the renewal is compared with; first means it is the one listed
        // first for 李四.
        val old = patients.prescriptions.first { it.patient.name == "李四" }
        val main = MedDrive.home()
        MedDrive.tap(main, R.id.rl_comment)
        MedDrive.tap(Drive.started(QuickDrugActivity::class.java), R.id.rl_prescriptions_type3)
        val list = Drive.started(PatientListNotRemoveActivity::class.java)
        Drive.click(MedDrive.rowWith(list.findViewById(R.id.rc), "李四"))
        val history = Drive.started(XuFangActivity::class.java)
        // MedDrive.row opens a history row without matching on its text.
        Drive.click(MedDrive.row(history.findViewById<RecyclerView>(R.id.rc_list)).findViewById(R.id.tv_key))
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        // One item in rc_list means the past drugs were loaded before submit.
        Drive.until("the past drugs") { create.findViewById<RecyclerView>(R.id.rc_list).adapter?.itemCount == 1 }
        MedDrive.tap(create, R.id.submit)
        MedDrive.answer("确认")
        MedDrive.tip("发送成功")

        val renewed = patients.prescriptions.last()
        assertEquals("李四", renewed.patient.name)
        assertEquals(old.drugs, renewed.drugs)
        assertEquals(old.diagnosis, renewed.diagnosis)
        assertEquals(0, renewed.status)
        // The new record has status 0 while the old one reads 1, so the renewal is stored as a
        // separate record.
        assertEquals(1, old.status)
    }
}
