package com.selvovel.healthlittle.start

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SessionExpiredTest {
    /** The main screen: a session the server no longer knows (code 900) logs out of IM to the login screen. */
    @Test
    fun code900LogsOut() {
        Drive.toMain()
        Drive.backend.state.expireSession()
        Drive.launch()
        Drive.started(MainActivity::class.java)
        Drive.started(LoginActivity::class.java)
        assertNull(V2TIMManager.getInstance().loginUser)
    }
}
