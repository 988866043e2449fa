/*
 * Drives the customer-service call from the My tab. Tapping the phone row raises the app's
 * explanation dialog, and its second button leads to the system prompt. That prompt is answered
 * Allow, and the test then expects a dial intent carrying the service number.
 */
package com.selvovel.healthlittle.my.services

import android.content.Intent
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.library.dialog.PermissionGrantedDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Call customer service: the app explains, the person allows calls, the dialer opens with the service number. */
@RunWith(AppTestRunner::class)
class CustomerServiceTest {
    @Test
    fun dialerOpensWithServiceNumberOncePhoneIsAllowed() {
        val main = MyDrive.toMy()
        Drive.click(main.findViewById(R.id.rl_tel))
        Drive.click(Drive.dialog(main, PermissionGrantedDialogFragment::class.java).requireView().findViewById(R.id.bt_btn2))
        MyDrive.allowPermission(main)
        // asked polls the activities the app started, drops any that are not a dial intent, and
        // waits until a dial intent turns up.
        val dial = MyDrive.asked("the dialer") { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:4000000000", dial.data.toString())
    }
}
