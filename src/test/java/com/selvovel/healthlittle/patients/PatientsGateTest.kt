/*
 * Checks that an uncertified doctor who taps the Patients tab gets a prompt instead of the tab,
 * and that the prompt leads to the certification screen.
 */
package com.selvovel.healthlittle.patients

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.PatientManageFragment
import com.selvovel.healthlittle.ui.renzheng.RenZhengActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PatientsGateTest {
    /** An uncertified doctor gets the certification prompt instead of the Patients tab. */
    @Test
    fun uncertifiedDoctorIsSentToCertification() {
        val main = Drive.toMain(certified = false)
        Drive.click(main.findViewById(R.id.mContactRl))
        // Waits for the dialog that holds the go button.
        val prompt = MyDrive.dialog(R.id.go)
        // No patients fragment has been added while the prompt shows.
        assertTrue(main.supportFragmentManager.fragments.none { it is PatientManageFragment })
        Drive.click(prompt.findViewById(R.id.go))
        Drive.started(RenZhengActivity::class.java)
    }
}
