/*
 * Seeds a 300 income, a verified account and a bank card, then withdraws from the My screen and
 * follows the result screen through review to approval. The same result screen and its bt_finish
 * button are used throughout. The button reads 刷新 while in review; tapping it after the backend
 * approves reloads the progress, and it then reads 返回. The bills list is checked last, after going
 * back to the My screen.
 */
package com.selvovel.healthlittle.my.income

import android.view.View
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.bill.AllBillActivity
import com.selvovel.healthlittle.ui.my.out.WithOutReusltActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class WithdrawTest {
    /** A verified account withdraws its balance after agreeing to the tax terms, and follows the review; the transactions show it as money out. */
    @Test
    fun withdrawAfterAgreeingAndTrackTheReview() {
        val my = MyDrive.my
        my.income(300.0)
        my.accountVerified = true
        my.bankCard = "6222020200001234567"
        Drive.backend.state.doctor.profile.payment_method = 1
        val (main, _) = MyDrive.toMy()
        val row = main.findViewById<View>(R.id.ll_out_money)
        Drive.until("the withdraw row") { row.isShown }
        Drive.click(row)
        // Tapping 同意并提现 is what sends is_agree 1 with the apply request, as asserted below.
        MyDrive.tap({ MyDrive.frag(main, MsgDialog::class.java).requireView() }, "同意并提现")

        val result = Drive.started(WithOutReusltActivity::class.java)
        val button = result.findViewById<TextView>(R.id.bt_finish)
        Drive.until("the progress") { button.isShown && button.text.toString() == "刷新" }
        // The whole 300 balance is withdrawn, leaving 0; doubles are compared within 0.001.
        assertEquals(0.0, my.balance, 0.001)
        assertEquals(300.0, my.withdrawals.single().amount, 0.001)
        assertEquals("1", Drive.backend.last("order/doctor/apply")!!.str("is_agree"))

        my.approveWithdrawal()
        Drive.click(button)
        Drive.until("the approved step") { button.text.toString() == "返回" }
        assertTrue(MyDrive.screen(result).contains("提现已到账"))

        MyDrive.back(result, main)
        Drive.click(main.findViewById(R.id.rl_list_income))
        val bills = Drive.started(AllBillActivity::class.java)
        // The withdrawal appears in the bills as a 提现 row with the amount negated to two decimals:
        // 300 becomes -300.00.
        assertEquals("-300.00", MyDrive.row(bills.findViewById(R.id.bill), "提现").findViewById<TextView>(R.id.money).text.toString())
    }
}
