/*
 * Logs in with WeChat as an account the backend does not know and binds a phone on the bind
 * screen. It enters the SMS code into the verify screen's boxes, then checks three things: the
 * main screen opens, BindPhone carried the phone, and the backend's doctor now holds the WeChat
 * id.
 */
package com.selvovel.healthlittle.start

import android.view.ViewGroup
import android.widget.EditText
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.login.BindTelActivity
import com.selvovel.healthlittle.ui.login.VerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class WeChatLoginTest {
    /** A WeChat account new to the app binds a phone with an SMS code, then the same WeChat logs straight in. */
    @Test
    fun weChatLoginBindsAPhone() {
        val phone = "13800000002"
        val login = Drive.toLogin().window.decorView
        Drive.click(login.findViewById(R.id.ll_acct))
        Drive.click(login.findViewById(R.id.weixin))
        Drive.weChatAnswers("doctor-wx")

        val bind = Drive.started(BindTelActivity::class.java).window.decorView
        Drive.type(bind.findViewById(R.id.ed_login), phone)
        Drive.click(bind.findViewById(R.id.btn_sendcode))
        val verify = Drive.started(VerifyActivity::class.java).window.decorView
        val boxes = verify.findViewById<ViewGroup>(R.id.et_code)
        // The code goes in one character per box, character i into child i of the et_code group,
        // so the group needs at least as many children as the code has characters.
        Drive.backend.state.smsCode(phone)!!.forEachIndexed { i, c -> Drive.type(boxes.getChildAt(i) as EditText, "$c") }
        Drive.click(verify.findViewById(R.id.tv_submit))
        Drive.started(MainActivity::class.java)
        assertEquals(phone, Drive.backend.last("user/doctor/BindPhone")?.str("phone"))
        assertEquals("open_doctor-wx", Drive.backend.state.doctor.wechat?.unitid)
    }
}
