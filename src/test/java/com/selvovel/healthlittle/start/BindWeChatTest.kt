/*
 * Logs in by SMS code while the backend is set to require WeChat, then accepts the prompt to bind.
 * It answers the WeChat authorization with a fixed code and checks that the main screen opens and
 * that the WechatOpenid request carried that code.
 */
package com.selvovel.healthlittle.start

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BindWeChatTest {
    /** An SMS login that the server answers with "bind WeChat" binds the WeChat the user authorizes. */
    @Test
    fun smsLoginBindsWeChat() {
        val phone = "13800000003"
        Drive.backend.state.wechatRequired = true
        val login = Drive.toLogin()
        val root = login.window.decorView
        Drive.type(root.findViewById(R.id.ed_login), phone)
        Drive.click(root.findViewById(R.id.bt_code))
        // The code is read from the backend's state only once it exists there, so the typed code
        // is the one issued for this phone.
        Drive.until("the SMS code") { Drive.backend.state.smsCode(phone) != null }
        Drive.type(root.findViewById(R.id.et_code), Drive.backend.state.smsCode(phone)!!)
        Drive.click(root.findViewById(R.id.ll_acct))
        Drive.click(root.findViewById(R.id.bt_login))
        val ask = Drive.dialog(login, MsgDialog::class.java).requireView()
        Drive.click(ask.findViewById(R.id.right))
        Drive.weChatAnswers("bind-wx")
        Drive.started(MainActivity::class.java)
        assertEquals("bind-wx", Drive.backend.last("user/doctor/WechatOpenid")?.str("code"))
    }
}
