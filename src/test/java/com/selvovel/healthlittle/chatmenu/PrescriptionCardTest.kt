package com.selvovel.healthlittle.chatmenu

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.patientinfo.CreateMedicalRecordsActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A prescription from the chat menu, and the actions of a prescription card. */
@RunWith(AppTestRunner::class)
class PrescriptionCardTest {
    @Test
    fun prescribeVoidAndAddItsRecord() {
        val p = MyDrive.patient("李四")
        val rx = MyDrive.patients.addPrescription(p, 60.0)
        val chat = MyDrive.openChat("李四")

        // 开具处方 opens the prescription screen for this chat's patient.
        MyDrive.menu(chat, "开具处方")
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        MyDrive.until(create, "the patient's prescription") { MyDrive.screen(create).contains(p.name) }
        create.finish()

        // The pharmacist passed it: the server's card shows; 查看 opens its order.
        MyDrive.serverCard(p, "doctorPrescriptionPass", mapOf("prescription" to rx.prescriptionId, "ordernumber" to rx.ordernumber,
            "payid" to rx.id, "patient_name" to p.name, "diagnosis" to rx.diagnosis))
        MyDrive.tapInCard(chat, R.id.info)
        assertEquals(rx.ordernumber, Drive.take(OrderDrugActivity::class.java).getStringExtra("id"))

        // 添加病历: the record screen comes filled from the server; the doctor completes and saves it.
        MyDrive.tapInCard(chat, R.id.add)
        val record = Drive.started(CreateMedicalRecordsActivity::class.java)
        Drive.type(record.findViewById(R.id.tv1), "失眠两周")
        Drive.type(record.findViewById(R.id.tv2), "入睡困难，早醒")
        Drive.type(record.findViewById(R.id.tv4), "规律作息，按时服药")
        Drive.click(record.findViewById(R.id.submit))
        MyDrive.until(record, "the record saved") { MyDrive.chat.records.any { it.prescriptionId == rx.prescriptionId } }
        Drive.tipShows("保存成功")

        // 作废: the unpaid prescription may be voided; the doctor confirms in the dialog.
        MyDrive.tapInCard(chat, R.id.modifies)
        MyDrive.tap(chat, "作废处方")
        MyDrive.until(chat, "the prescription voided") { MyDrive.toast() == "处方已作废" }
        assertEquals(3, rx.status)
    }
}
