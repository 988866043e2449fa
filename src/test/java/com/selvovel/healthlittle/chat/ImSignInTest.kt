package com.selvovel.healthlittle.chat

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The IM signs in after the main screen; a login elsewhere sends the doctor back to login with the reason. */
@RunWith(AppTestRunner::class)
class ImSignInTest {
    @Test
    fun signedInUntilKickedByAnotherDevice() {
        val main = Drive.toMain()
        Drive.until("IM login") { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        assertEquals(Drive.backend.state.doctor.accountNumber, V2TIMManager.getInstance().loginUser)
        // The kick comes only after the LOGINED wait and the loginUser check, so it ends a live
        // session rather than racing the sign-in.
        IMStandIn.kickOffline()
        val login = Drive.started(LoginActivity::class.java)
        val tip = Drive.dialog(login, MsgDialog::class.java).requireView().findViewById<TextView>(R.id.title)
        assertEquals("您的帐号已在其它设备登录", tip.text.toString())
    }
}
