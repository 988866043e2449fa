/*
 * Walks one doctor's withdraw row through four server answers in sequence, changing fake backend
 * state between taps. The answers are a zero balance, a 3000 income that brings up a choice
 * dialog, a withdrawal already in review, and a rejected one. All steps share MyDrive.my and the
 * same My screen row, so their order matters: the in-review step relies on the withdrawal created
 * by the 3000 step, and the rejection follows it.
 */
package com.selvovel.healthlittle.my.income

import android.view.View
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.ThreeDialog
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.out.WithOutReusltActivity
import com.selvovel.healthlittle.ui.my.out.WithOutUnbindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class WithdrawRulesTest {
    /**
     * The server decides a withdrawal: nothing to withdraw is refused; above WeChat's limit the
     * doctor chooses to go on; one in review opens its progress; a rejected one leads to editing the details.
     */
    @Test
    fun refusedAboveTheLimitInReviewAndRejected() {
        val my = MyDrive.my
        my.accountVerified = true
        my.termsAgreed = true
        my.payeeNickname = "微信用户_x"
        Drive.backend.state.doctor.profile.payment_method = 4
        val (main, _) = MyDrive.toMy()
        val row = main.findViewById<View>(R.id.ll_out_money)
        Drive.until("the withdraw row") { row.isShown }
        Drive.click(row)
        // With no income seeded there is nothing to withdraw, so tapping the row shows a MsgDialog
        // instead of starting a withdrawal.
        val refused = MyDrive.frag(main, MsgDialog::class.java).requireView()
        assertTrue(MyDrive.shown(refused).contains("暂无可提现金额"))
        MyDrive.tap({ refused }, "知道了")

        my.income(3000.0)
        Drive.click(row)
        // The t2 option of the ThreeDialog is the one that goes on; the apply request then carries
        // is_continue 1.
        Drive.click(MyDrive.frag(main, ThreeDialog::class.java).requireView().findViewById(R.id.t2))
        val result = Drive.started(WithOutReusltActivity::class.java)
        assertEquals("1", Drive.backend.last("order/doctor/apply")!!.str("is_continue"))
        assertEquals(4, my.withdrawals.single().method)
        MyDrive.back(result, main)

        // Apply requests are counted before the second tap, so the equality after it shows that a
        // withdrawal in review opens its progress without applying again.
        val applies = Drive.backend.requests.count { it.path == "order/doctor/apply" }
        Drive.click(row)
        MyDrive.back(Drive.started(WithOutReusltActivity::class.java), main)
        assertEquals(applies, Drive.backend.requests.count { it.path == "order/doctor/apply" })

        my.rejectWithdrawal()
        Drive.click(row)
        val rejected = Drive.started(WithOutReusltActivity::class.java)
        val button = rejected.findViewById<TextView>(R.id.bt_finish)
        // Waiting for the button to read 修改提现信息 marks the rejected state as loaded before the
        // screen text is checked.
        Drive.until("the rejected step") { button.text.toString() == "修改提现信息" }
        assertTrue(MyDrive.screen(rejected).contains("系统审核未通过"))
        Drive.click(button)
        Drive.started(WithOutUnbindActivity::class.java)
    }
}
