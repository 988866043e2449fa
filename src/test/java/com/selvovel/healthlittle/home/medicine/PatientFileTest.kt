/*
 * Drives 张三's patient file against the in-memory backend: it seeds extra records, opens the file,
 * switches through tabs r2 to r5 checking one row on each, then places a call. HomeMedicinePart
 * and HomeServicePart are shared state: whatever the test adds to them before MedDrive.patientFile
 * is what the tabs list, and the call is read back from m.calls at the end.
 */
package com.selvovel.healthlittle.home.medicine

import android.Manifest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.backend.HomeServicePart
import com.selvovel.backend.HomeServiceState
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * 张三's file from the Patients tab: his medical records, prescriptions, consultations, products and
 * scale tests, each tab as the server lists it. 电话 asks the server to call him through the privacy number.
 */
@RunWith(AppTestRunner::class)
class PatientFileTest {
    @Test
    fun aPatientsFileListsItsTabsAndCallsThePatient() {
        val m = HomeMedicinePart.of(Drive.backend)
        val patients = PatientsPart.of(Drive.backend)
        val p = patients.current().first { it.name == "张三" }
        // Recommends product g2 with a count of 2, which the products tab (r4) shows as 睡眠眼罩 x2.
        m.recommend(p, patients.products.first { it.id == "g2" }, 2)
        val h = HomeServicePart.of(Drive.backend)
        // status 0 is what the scale tab shows as 报告未提交, next to the 抑郁自评量表 result the backend
        // already holds.
        h.tests.add(HomeServiceState.ScaleTest(h.nextId("t"), p, "焦虑自评量表", System.currentTimeMillis()).apply { status = 0 })
        // The doctor allowed phone calls once before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val file = MedDrive.patientFile("张三")
        Drive.until("the patient's name") { file.findViewById<TextView>(R.id.name).text.toString() == "张三" }
        val rv = file.findViewById<RecyclerView>(R.id.rv)
        MedDrive.rowWith(rv, "入睡困难两周")

        MedDrive.tap(file, R.id.r2)
        assertTrue(MedDrive.texts(MedDrive.rowWith(rv, "未支付")).contains("右佐匹克隆片 x1"))
        MedDrive.tap(file, R.id.r3)
        MedDrive.rowWith(rv, "待审核")
        MedDrive.tap(file, R.id.r4)
        MedDrive.rowWith(rv, "睡眠眼罩 x2")
        MedDrive.tap(file, R.id.r5)
        assertTrue(MedDrive.texts(MedDrive.rowWith(rv, "抑郁自评量表")).contains("轻度抑郁"))
        assertTrue(MedDrive.texts(MedDrive.rowWith(rv, "焦虑自评量表")).contains("报告未提交"))

        MedDrive.tap(file, R.id.tel)
        MedDrive.tip("正在通过隐私号呼叫张三，请留意来电")
        // Exactly one call is recorded, and it is identified by the patient's chat id.
        assertEquals(listOf(p.chatId), m.calls)
    }
}
