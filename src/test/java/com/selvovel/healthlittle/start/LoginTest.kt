package com.selvovel.healthlittle.start

import android.view.View
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.home.HomeFragment
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class LoginTest {
    /** A wrong code shows the server's message; the right one lands on the main screen, logged in to IM, and shows one home tab once recreated. */
    @Test
    fun smsCodeLogsInToTheMainScreen() {
        val phone = "13800000001"
        val root = Drive.toLogin().window.decorView
        Drive.type(root.findViewById(R.id.ed_login), phone)
        Drive.click(root.findViewById(R.id.bt_code))
        Drive.until("the SMS code") { Drive.backend.state.smsCode(phone) != null }
        Drive.type(root.findViewById(R.id.et_code), "000000")
        Drive.click(root.findViewById(R.id.ll_acct))
        Drive.click(root.findViewById(R.id.bt_login))
        Drive.until("the wrong code's message") { Drive.tip() == "验证码错误" }

        Drive.type(root.findViewById(R.id.et_code), Drive.backend.state.smsCode(phone)!!)
        Drive.click(root.findViewById(R.id.bt_login))
        val main = Drive.started(MainActivity::class.java)
        Drive.until("the main screen's tabs and the IM login") {
            main.supportFragmentManager.fragments.isNotEmpty() && V2TIMManager.getInstance().loginUser != null
        }
        assertEquals(Drive.backend.state.doctor.token, Drive.backend.last("goods/doctor/userInfoIndex")?.token)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.content_layout).visibility)

        // Recreated, as on rotation, the main screen shows one home tab, not a new one beside the restored one.
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        Drive.until("the recreated screen's tabs") { again.get().supportFragmentManager.fragments.any { it is HomeFragment } }
        again.recreate()
        Drive.idle(3000)
        assertEquals(1, again.get().supportFragmentManager.fragments.count { it is HomeFragment })
    }
}
