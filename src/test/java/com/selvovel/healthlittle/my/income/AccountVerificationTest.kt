/*
 * Walks a first withdrawal through account verification. Income and an ID card are seeded into
 * MyState, and the withdraw row's dialog leads to WithOutAccountActivity. There two photos are
 * picked and the card number and SMS code are entered. A wrong code is submitted first, and the
 * test checks that neither the verified flag nor the next screen changed. The real code from the
 * backend's SMS store then finishes the flow, and the saved card and payment method are checked.
 */
package com.selvovel.healthlittle.my.income

import android.view.View
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.out.AccountActivity
import com.selvovel.healthlittle.ui.my.out.WithOutAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AccountVerificationTest {
    /** The first withdrawal asks for the account's verification: ID photos read by OCR, the phone's code (a wrong one is refused), a bank card. */
    @Test
    fun firstWithdrawalVerifiesTheAccount() {
        val my = MyDrive.my
        my.income(100.0)
        my.idCard("张三", "110101199001011234")
        val (main, _) = MyDrive.toMy()
        val row = main.findViewById<View>(R.id.ll_out_money)
        Drive.until("the withdraw row") { row.isShown }
        Drive.click(row)
        MyDrive.tap({ MyDrive.frag(main, MsgDialog::class.java).requireView() }, "立即认证")

        val acc = Drive.started(WithOutAccountActivity::class.java)
        val form = acc.binding
        MyDrive.pickPhoto(acc, form.iv1)
        // The name arriving shows that the front photo was read; the ID number comes with it, so
        // it is asserted without another wait.
        Drive.until("the name read from the ID card") { form.name.text.toString() == "张三" }
        assertEquals("110101199001011234", form.cid.text.toString())
        MyDrive.pickPhoto(acc, form.iv2)
        Drive.until("the back of the ID card") { acc.vb.yfileId.isNotEmpty() }

        Drive.click(form.btn2)
        Drive.type(form.account, "6222020200001234567")
        // The phone is read from the form so that the backend's code is looked up for exactly that
        // number.
        val phone = form.tel.text.toString()
        Drive.click(form.sendcode)
        Drive.until("the SMS code") { Drive.backend.state.smsCode(phone) != null }
        Drive.type(form.code, "000000")
        Drive.click(form.sumbit)
        // The verify request being seen only shows it was sent; the idle lets the refusal settle
        // before checking that nothing advanced.
        Drive.until("the wrong code refused") { Drive.backend.last("user/doctor/verify") != null }
        Drive.idle(300)
        assertFalse(my.accountVerified)
        assertFalse(Drive.asked(AccountActivity::class.java))
        // The code was awaited as non-null above, so the !! holds.
        Drive.type(form.code, Drive.backend.state.smsCode(phone)!!)
        Drive.click(form.sumbit)

        Drive.started(AccountActivity::class.java)
        assertTrue(my.accountVerified)
        assertEquals("6222020200001234567", my.bankCard)
        assertEquals(1, Drive.backend.state.doctor.profile.payment_method)
    }
}
