/*
 * Reaches the prescription screen through the group-send flow using MedDrive's helpers, which wait
 * for each screen or dialog before acting on it. After sending, it reads the newest group send and
 * the newest prescription from the backend. It then checks that the two records point at each
 * other.
 */
package com.selvovel.healthlittle.home.medicine

import com.selvovel.backend.HomeMedicinePart
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.GroupSendDialogFragment
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.manage.groupsend.GroupSendActivity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Patients tab 群发 -> in the app -> 处方 -> two patients -> diagnosis and drug -> 发送: one
 * prescription code (modular 1) goes to both as a group message (stateSource 22). The messages in
 * the patients' chats are the chat part's.
 */
@RunWith(AppTestRunner::class)
class GroupPrescriptionTest {
    @Test
    fun onePrescriptionIsSentToTwoPatients() {
        val tab = MedDrive.patientsTab(MedDrive.home())
        Drive.click(tab.findViewById(R.id.tab2))
        val send = Drive.started(GroupSendActivity::class.java)
        // The send button opens GroupSendDialogFragment, and its tab3 leads to the patient picker.
        MedDrive.tap(send, R.id.im_send)
        Drive.click(Drive.dialog(send, GroupSendDialogFragment::class.java).requireView().findViewById(R.id.tab3))
        val pick = Drive.started(GroupSendSelectPatientActivity::class.java)
        // rowWith scrolls the list until a row shows the name, so the order of the patients does
        // not matter.
        Drive.click(MedDrive.rowWith(pick.findViewById(R.id.rc), "张三"))
        Drive.click(MedDrive.rowWith(pick.findViewById(R.id.rc), "李四"))
        MedDrive.tap(pick, R.id.submit)
        val create = Drive.started(CreatePrescriptionActivity::class.java)
        // Returns only once the chosen drug appears on the prescription's list.
        MedDrive.writeDiagnosisAndDrug(create, "失眠", days = "7")
        // The prescription is saved before it is submitted, and the submit is then confirmed in a
        // dialog.
        MedDrive.tap(create, R.id.save)
        MedDrive.tap(create, R.id.submit)
        MedDrive.answer("确认")
        MedDrive.tip("发送成功")

        val g = PatientsPart.of(Drive.backend).sends.last()
        val rx = HomeMedicinePart.of(Drive.backend).rx.values.last()
        assertEquals(2, g.type)
        assertEquals(setOf("张三", "李四"), g.recipients.map { it.name }.toSet())
        assertEquals(1, rx.modular)
        // The group message's content is the prescription's quickid as text, which links the two
        // records.
        assertEquals(rx.quickid.toString(), g.content)
        assertEquals(listOf("右佐匹克隆片 x1"), rx.drugNames())
    }
}
