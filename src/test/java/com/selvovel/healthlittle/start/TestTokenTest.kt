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
    /** J6: five taps on My open the token screen, whose check refuses a token without the code it sends. */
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
    }
}
