/*
 * Reviews two product recommendations under 开药记录. One is made for 张三 and appears on tab2 as a
 * health record; the other is made with no patient and appears on tab4 as a product code. Both are
 * seeded through HomeMedicinePart.recommend before the screen opens. Voiding the code sets its
 * codeStatus to 1 and leaves both entries in recommendations.
 */
package com.selvovel.healthlittle.home.medicine

import android.widget.TextView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.DoctorRecordActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.info.HealthCodeInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.info.HealthRecordInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** 开药记录 -> 健康记录 (a recommendation's details) and 健康记录码 (cancel a product code). */
@RunWith(AppTestRunner::class)
class ProductRecordsTest {
    @Test
    fun recommendationsAndProductCodesAreReviewed() {
        val patients = PatientsPart.of(Drive.backend)
        val m = HomeMedicinePart.of(Drive.backend)
        // g2 with count 2 shows on the details screen as 睡眠眼罩 x2.
        m.recommend(patients.current().first { it.name == "张三" }, patients.products.first { it.id == "g2" }, 2)
        // With a null patient this becomes the code that tab4 lists under 助眠精油; the returned
        // object is kept so its codeStatus can be read after the void.
        val code = m.recommend(null, patients.products.first { it.id == "g1" }, 1)
        val main = MedDrive.home()
        MedDrive.tapHome(main, R.id.home_patient)
        val records = Drive.started(DoctorRecordActivity::class.java)

        MedDrive.tap(records, R.id.tab2)
        Drive.click(MedDrive.rowWith(records.findViewById(R.id.recyclerview), "张三").findViewById(R.id.info))
        val info = Drive.started(HealthRecordInfoActivity::class.java)
        Drive.until("the recommended products") { "睡眠眼罩 x2" in info.findViewById<TextView>(R.id.tv_list).text }
        assertEquals("张三", info.findViewById<TextView>(R.id.tv_name).text.toString())
        MedDrive.tap(info, R.id.page_title_left_group)
        // Returns to the records screen so that tab4 can be opened on the same activity.
        MedDrive.back(records, info)

        MedDrive.tap(records, R.id.tab4)
        Drive.click(MedDrive.rowWith(records.findViewById(R.id.recyclerview), "助眠精油").findViewById(R.id.root))
        val codeInfo = Drive.started(HealthCodeInfoActivity::class.java)
        Drive.until("the code's products") { "助眠精油" in codeInfo.findViewById<TextView>(R.id.tv_list).text }
        MedDrive.tap(codeInfo, R.id.tv_sumint)
        MedDrive.tip("已作废")
        assertEquals(1, code.codeStatus)
        // Voiding marks the code but does not remove it: both recommendations are still stored.
        assertTrue(m.recommendations.size == 2)
    }
}
