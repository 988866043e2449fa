/*
 * With certified = false, taps four entries on the My screen and answers each certification
 * prompt: three are dismissed with cancel and the recommend prompt is accepted with go.
 */
package com.selvovel.healthlittle.my.services

import android.view.View
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.my.MaterialApplicationActivity
import com.selvovel.healthlittle.ui.my.MyRecommendActivity
import com.selvovel.healthlittle.ui.my.ReportingActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.healthlittle.ui.renzheng.RenZhengActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** An uncertified doctor is sent to certification instead of the clinic schedule, materials, reports and reposts. */
@RunWith(AppTestRunner::class)
class CertificationGateTest {
    @Test
    fun uncertifiedDoctorIsAskedToCertifyFirst() {
        val main = MyDrive.toMy(certified = false)
        for (id in listOf(R.id.rl_offline_clinic, R.id.ll_apply_material, R.id.ll_report, R.id.rl_recommend)) {
            Drive.click(main.findViewById(id))
            // The dialog is located by its go button; only the recommend entry takes go, so only
            // that tap should lead to RenZhengActivity.
            Drive.click(MyDrive.dialog(R.id.go).findViewById(if (id == R.id.rl_recommend) R.id.go else R.id.cancel))
        }
        Drive.started(RenZhengActivity::class.java)
        // None of the four target screens may have been requested, whichever button was chosen.
        for (cls in listOf(IncomeSeListActivity::class.java, MaterialApplicationActivity::class.java,
                ReportingActivity::class.java, MyRecommendActivity::class.java)) assertFalse(cls.simpleName, Drive.asked(cls))
    }
}
