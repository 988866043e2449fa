package com.selvovel.healthlittle.start

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LoginTest {
    @Test
    fun smsCodeLogsInToTheMainScreen() {
        val main: MainActivity = Drive.toMain()
        assertEquals(Drive.backend.state.doctor.token, Drive.backend.last("goods/doctor/userInfoIndex")?.token)
    }
}
