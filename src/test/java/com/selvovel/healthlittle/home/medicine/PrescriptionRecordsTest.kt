/*
 * Exercises the 开药记录 list's state filter, delete and search. An extra prescription for 王五 with
 * status 1 is seeded so that the 未支付 filter has a record to drop, leaving only 张三's. The delete is
 * checked on screen and as one entry in the backend's hiddenRecords. The filter is reset to 全部
 * before searching, so the search covers every remaining record.
 */
package com.selvovel.healthlittle.home.medicine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.DoctorRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Home 开药记录: filter by state, delete a record, search by name. */
@RunWith(AppTestRunner::class)
class PrescriptionRecordsTest {
    @Test
    fun recordsAreFilteredDeletedAndSearched() {
        val patients = PatientsPart.of(Drive.backend)
        // status 1 keeps this record out of the 未支付 result checked below.
        patients.addPrescription(patients.current().first { it.name == "王五" }, 50.0).status = 1
        val main = MedDrive.home()
        MedDrive.tap(main, R.id.home_patient)
        val records = Drive.started(DoctorRecordActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.recyclerview)
        MedDrive.rowWith(list, "张三")
        MedDrive.rowWith(list, "李四")

        MedDrive.tap(records, R.id.select)
        MedDrive.answer("未支付")
        // Both conditions must hold together: one row is left, and it is 张三's.
        Drive.until("only the unpaid record") { MedDrive.rows(list).size == 1 && "张三" in MedDrive.rows(list)[0] }

        Drive.click(MedDrive.rowWith(list, "张三").findViewById(R.id.del))
        MedDrive.answer("确定")
        // Either outcome passes: the empty view, if 张三's was the only row under the filter, or a
        // list without him.
        Drive.until("the record gone") { records.findViewById<View>(R.id.empty).isShown || MedDrive.rows(list).none { "张三" in it } }
        assertEquals(1, HomeMedicinePart.of(Drive.backend).hiddenRecords.size)

        MedDrive.tap(records, R.id.select)
        MedDrive.answer("全部")
        MedDrive.type(records.findViewById(R.id.search), "李四")
        Drive.until("the search result") { MedDrive.rows(list).size == 1 && "李四" in MedDrive.rows(list)[0] }
        MedDrive.type(records.findViewById(R.id.search), "ww") // pinyin initials
        Drive.until("the search by initials") { MedDrive.rows(list).size == 1 && "王五" in MedDrive.rows(list)[0] }
    }
}
