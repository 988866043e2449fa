/*
 * Opens the environment switch's phone check with five taps on the login screen and tries it
 * twice. An unknown phone with a made-up code gets a refusal and no ReleaseActivity. Then a phone
 * the backend accepts, with the code sent to it, gets through.
 */
package com.selvovel.healthlittle.start

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.ReleaseEtPhoneDialog
import com.selvovel.healthlittle.ui.login.ReleaseActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class DeveloperScreensTest {
    /** Five taps open the environment switch's check, which refuses a phone it doesn't know and lets a whitelisted one in with the code it was sent. */
    @Test
    fun environmentSwitchStaysBehindItsCheck() {
        val login = Drive.toLogin()
        val release = login.findViewById<android.view.View>(R.id.release)
        repeat(5) { release.performClick() }
        val check = Drive.dialog(login, ReleaseEtPhoneDialog::class.java).requireView()
        Drive.type(check.findViewById(R.id.et_content), "13900000000")
        Drive.type(check.findViewById(R.id.code), "123456")
        Drive.click(check.findViewById(R.id.tv_ok))
        Drive.tipShows("该手机号没有相关权限")
        assertFalse(Drive.asked(ReleaseActivity::class.java))

        // The same dialog is reused: the phone field is overwritten and a code is requested before
        // the code field is filled with the one the backend recorded.
        Drive.type(check.findViewById(R.id.et_content), "13800000002")
        Drive.click(check.findViewById(R.id.bt_code))
        Drive.tipShows("验证码已发送")
        Drive.type(check.findViewById(R.id.code), Drive.backend.state.smsCode("13800000002")!!)
        Drive.click(check.findViewById(R.id.tv_ok))
        Drive.take(ReleaseActivity::class.java)
    }
}
