package com.selvovel.healthlittle.start

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.login.TestTokenActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class TestTokenTest {
    /** Five taps on My open the token screen, whose check refuses a token without the code it sends, and a code other than the one sent. */
    @Test
    fun tokenScreenStaysBehindItsCheck() {
        val main = Drive.toMain()
        Drive.click(main.findViewById(R.id.mMyRl))
        Drive.until("the My page") { main.findViewById<android.view.View>(R.id.enter) != null }
        val enter = main.findViewById<android.view.View>(R.id.enter)
        repeat(5) { enter.performClick() }
        val token = Drive.started(TestTokenActivity::class.java)
        Drive.type(token.findViewById(R.id.et), "a-token")
        Drive.type(token.findViewById(R.id.code), "123456")
        Drive.click(token.findViewById(R.id.sub))
        Drive.tipShows("请获取验证码")
        assertFalse(token.isFinishing)

        // The code sent is what the check compares with (the right one would end the process: exitProcess).
        Drive.click(token.findViewById(R.id.bt_code))
        Drive.tipShows("验证码已发送")
        Drive.type(token.findViewById(R.id.code), "000000")
        Drive.click(token.findViewById(R.id.sub))
        Drive.tipShows("验证码错误")
    }
}
