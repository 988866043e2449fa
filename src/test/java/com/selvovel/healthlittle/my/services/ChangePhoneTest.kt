/*
 * Changes the login phone on EditTelActivity, first meeting two refusals and then succeeding. The
 * new number is checked in both the backend and the app's LoginManager.
 */
package com.selvovel.healthlittle.my.services

import android.widget.EditText
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.ui.login.EditTelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Change the login phone: not to the same number, not with a wrong code; then with the SMS code. */
@RunWith(AppTestRunner::class)
class ChangePhoneTest {
    @Test
    fun phoneChangesWithTheNewNumbersCode() {
        val main = MyDrive.toMy()
        val edit = MyDrive.open(MyDrive.toSettings(main), R.id.modify_phone, EditTelActivity::class.java)
        val phone = edit.findViewById<EditText>(R.id.ed_login)
        val code = edit.findViewById<EditText>(R.id.et_code)
        // Requesting a code for 13800000001 is refused as the same number, so it is the doctor's
        // current phone here.
        Drive.type(phone, "13800000001")
        Drive.click(edit.findViewById(R.id.bt_code))
        Drive.tipShows("新手机号与原手机号一致")
        Drive.type(phone, "13900000009")
        Drive.click(edit.findViewById(R.id.bt_code))
        Drive.until("the SMS code") { Drive.backend.state.smsCode("13900000009") != null }
        // A code of 000000 is expected to be rejected with 验证码错误 before the real code is typed.
        Drive.type(code, "000000")
        Drive.click(edit.findViewById(R.id.tv_bind_sumit))
        MyDrive.tip("验证码错误")
        Drive.type(code, Drive.backend.state.smsCode("13900000009")!!)
        Drive.click(edit.findViewById(R.id.tv_bind_sumit))
        MyDrive.tip("更换成功")
        // The screen closes itself after success; waiting on isFinishing keeps the assertions from
        // running before the update settles.
        Drive.until("the screen to close") { edit.isFinishing }
        assertEquals("13900000009", Drive.backend.state.doctor.phone)
        // Both the server record and the cached login info must hold the new number.
        assertEquals("13900000009", LoginManager.sManager.info.phone)
    }
}
