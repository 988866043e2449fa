/*
 * Invites a patient by SMS from the invite screen. A short number is refused and a full one is
 * sent. The backend must record the invitation and an SMS whose text equals the preview shown on
 * screen, and the phone field is cleared after success.
 */
package com.selvovel.healthlittle.patients

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.InvitePatientActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class InviteTest {
    /** An SMS invitation, as previewed, goes to a valid phone number only. */
    @Test
    fun smsInvitationToAValidNumber() {
        val (_, f) = MyDrive.toPatients()
        Drive.click(f.requireView().findViewById(R.id.tab1))
        val invite = Drive.started(InvitePatientActivity::class.java)
        // Waits for the preview text to load, because it is compared with the SMS sent later.
        Drive.until("the invitation text") { invite.findViewById<TextView>(R.id.phone_msg).text.contains("医生") }
        // Seven digits fail the phone format check.
        Drive.type(invite.findViewById(R.id.et_phone), "1390000")
        Drive.click(invite.findViewById(R.id.send))
        MyDrive.tip("手机号格式错误")
        Drive.type(invite.findViewById(R.id.et_phone), "13900000009")
        Drive.click(invite.findViewById(R.id.send))
        MyDrive.tip("邀请成功")
        assertEquals(listOf("13900000009"), MyDrive.patients.invitations)
        // The SMS sent is the text the screen previewed.
        assertEquals(invite.findViewById<TextView>(R.id.phone_msg).text.toString(), MyDrive.patients.sms.last().text)
        assertEquals("", invite.findViewById<TextView>(R.id.et_phone).text.toString())
    }
}
