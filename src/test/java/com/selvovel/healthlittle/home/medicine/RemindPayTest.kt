/*
 * Sends a payment reminder for 张三's unpaid prescription from the prescriptions tab (r2) of his
 * file. The btn3 button opens ManagementTipDialogFragment, whose text must mention 尚未支付 before
 * btn_pos confirms it. Afterwards the row reads 已提醒, the prescription's reminded flag is set, and
 * the last SMS in PatientsPart went to 张三's number.
 */
package com.selvovel.healthlittle.home.medicine

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.ManagementTipDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** In 张三's file, 提醒支付 on his unpaid prescription previews the SMS; confirmed, it is sent and the button reads 已提醒. */
@RunWith(AppTestRunner::class)
class RemindPayTest {
    @Test
    fun anUnpaidPrescriptionIsRemindedBySms() {
        val patients = PatientsPart.of(Drive.backend)
        // Taken before the UI runs so that reminded can be read on this same object afterwards.
        val rx = patients.prescriptions.first { it.patient.name == "张三" }
        val file = MedDrive.patientFile("张三")
        MedDrive.tap(file, R.id.r2)
        val rv = file.findViewById<RecyclerView>(R.id.rv)
        Drive.click(MedDrive.rowWith(rv, "提醒支付").findViewById(R.id.btn3))
        val preview = Drive.dialog(file, ManagementTipDialogFragment::class.java).requireView()
        assertTrue(MedDrive.texts(preview), "尚未支付" in MedDrive.texts(preview))
        Drive.click(preview.findViewById(R.id.btn_pos))
        MedDrive.rowWith(rv, "已提醒")
        assertTrue(rx.reminded)
        assertEquals("13800000001", patients.sms.last().phone)
    }
}
