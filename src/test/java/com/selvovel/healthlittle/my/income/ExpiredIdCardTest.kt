/*
 * Sets up an account ready to withdraw except for an expired ID card. The withdraw row's dialog
 * then leads to IdentityCardExpiredActivity. That screen comes prefilled with the bank card, takes
 * two ID photos and an SMS code sent for the replace_card scene, and closes on submit. Afterwards
 * the same row goes straight to the withdrawal, and the seeded 500.0 is withdrawn once.
 */
package com.selvovel.healthlittle.my.income

import android.view.View
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.expired.IdentityCardExpiredActivity
import com.selvovel.healthlittle.ui.my.out.WithOutReusltActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ExpiredIdCardTest {
    /** A withdrawal with an expired ID card asks for the new card; once it is updated the withdrawal goes through. */
    @Test
    fun expiredIdCardIsUpdatedThenTheWithdrawalGoes() {
        // The account is verified, the terms agreed and a card saved, as a withdrawal needs,
        // before the card is marked expired.
        val my = MyDrive.my
        my.income(500.0)
        my.idCard("张三", "110101199001011234")
        my.accountVerified = true
        my.termsAgreed = true
        my.bankCard = "6222020200001234567"
        Drive.backend.state.doctor.profile.payment_method = 1
        my.expireIdCard()
        val (main, _) = MyDrive.toMy()
        val row = main.findViewById<View>(R.id.ll_out_money)
        Drive.until("the withdraw row") { row.isShown }
        Drive.click(row)
        MyDrive.tap({ MyDrive.frag(main, MsgDialog::class.java).requireView() }, "立即上传")

        val form = Drive.started(IdentityCardExpiredActivity::class.java)
        val ui = form.binding
        // The form loads the account after it opens, so the saved card number appearing shows it
        // is ready to fill.
        Drive.until("the form") { ui.account.text.toString() == "6222020200001234567" }
        MyDrive.pickPhoto(form, ui.iv1)
        Drive.until("the name read from the ID card") { ui.name.text.toString() == "张三" }
        MyDrive.pickPhoto(form, ui.iv2)
        Drive.until("the back of the ID card") { form.vb.yfileId.isNotEmpty() }
        val phone = ui.tel.text.toString()
        Drive.click(ui.sendcode)
        Drive.until("the SMS code") { Drive.backend.state.smsCode(phone) != null }
        // The code request must be sent for the replace_card scene, the one the update form uses.
        assertEquals("replace_card", Drive.backend.last("user/doctor/send")!!.str("scene"))
        Drive.type(ui.code, Drive.backend.state.smsCode(phone)!!)
        Drive.click(ui.submit)
        // The form finishing signals that the update was accepted; the expired flag is checked
        // only after it.
        Drive.until("the form to close") { form.isFinishing }
        assertFalse(my.idExpired)

        Drive.click(row)
        Drive.started(WithOutReusltActivity::class.java)
        // single() fails unless exactly one withdrawal was recorded, and its amount must be the
        // whole 500.0 seeded as income.
        assertEquals(500.0, my.withdrawals.single().amount, 0.001)
    }
}
