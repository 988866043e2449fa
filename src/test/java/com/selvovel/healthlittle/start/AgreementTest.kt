/*
 * Launches the app three times in a row to check the service agreement dialog. Declining finishes
 * the first launch without asking for the login screen, and accepting leads to login. The third
 * launch shows no dialog and goes straight to login.
 */
package com.selvovel.healthlittle.start

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.ServiceAgreeDialogFragment
import com.selvovel.healthlittle.ui.login.LoginActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AgreementTest {
    /** Declining closes the app and is not kept; accepting goes on and is kept. */
    @Test
    fun agreementIsAskedUntilAccepted() {
        val first = Drive.launch()
        Drive.click(Drive.dialog(first, ServiceAgreeDialogFragment::class.java).requireView().findViewById(R.id.bt_btn1))
        assertTrue(first.isFinishing)
        assertFalse(Drive.asked(LoginActivity::class.java))

        val second = Drive.launch()
        Drive.click(Drive.dialog(second, ServiceAgreeDialogFragment::class.java).requireView().findViewById(R.id.bt_btn2))
        Drive.started(LoginActivity::class.java)

        val third = Drive.launch()
        // The idle gives the launch time to show a dialog if it were going to, so the none check
        // is not passed merely by running too early.
        Drive.idle(500)
        assertTrue(third.supportFragmentManager.fragments.none { it is ServiceAgreeDialogFragment })
        Drive.started(LoginActivity::class.java)
    }
}
