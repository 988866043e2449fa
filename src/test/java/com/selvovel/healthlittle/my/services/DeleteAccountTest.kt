package com.selvovel.healthlittle.my.services

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J34: delete the account after the warning: the server deletes it, the session ends, login shows. */
@RunWith(AppTestRunner::class)
class DeleteAccountTest {
    @Test
    fun warnedDeletionEndsTheSession() {
        val settings = MyDrive.toSettings(MyDrive.toMy())
        val token = Drive.backend.state.doctor.token
        Drive.click(settings.findViewById(R.id.tab6))
        val warning = Drive.dialog(settings, MsgDialog::class.java).requireView()
        assertEquals("此操作会删除所有数据", warning.findViewById<TextView>(R.id.content).text.toString())
        Drive.click(warning.findViewById(R.id.right))
        Drive.started(LoginActivity::class.java)
        assertTrue(MyDrive.my.accountDeleted)
        assertEquals(token, Drive.backend.last("user/doctor/editUser")!!.str("token_key"))
        assertEquals("", Drive.backend.state.doctor.token)
    }
}
