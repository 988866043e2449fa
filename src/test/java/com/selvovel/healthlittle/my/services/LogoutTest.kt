/*
 * Logs out through Settings: the logout button raises a confirmation dialog, its right button
 * confirms, and the test passes once the login screen starts.
 */
package com.selvovel.healthlittle.my.services

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Log out from Settings, after confirming, back to the login screen. */
@RunWith(AppTestRunner::class)
class LogoutTest {
    @Test
    fun confirmedLogoutShowsLogin() {
        val settings = MyDrive.toSettings(MyDrive.toMy())
        Drive.click(settings.findViewById(R.id.bt_finish))
        Drive.click(Drive.dialog(settings, MsgDialog::class.java).requireView().findViewById(R.id.right))
        Drive.started(LoginActivity::class.java)
    }
}
