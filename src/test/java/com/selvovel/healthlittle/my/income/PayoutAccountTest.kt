/*
 * Drives the Settings payout flow end to end against the fake backend. State is seeded on
 * MyDrive.my and the backend profile, the UI is driven through Drive clicks and typing, and
 * results are checked both on screen and in backend state. The three phases must stay in this
 * order because each reuses views from the one before: the MoneyOutSetDialogFragment view found
 * first is read again after the bank card screen returns, and the Settings screen's tv_type is
 * read after the dialog's submit.
 */
package com.selvovel.healthlittle.my.income

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.MoneyOutSetDialogFragment
import com.selvovel.healthlittle.ui.my.out.BankCardActivity
import com.selvovel.healthlittle.ui.my.out.WithOutUnbindActivity
import com.selvovel.healthlittle.ui.my.set.SetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PayoutAccountTest {
    /**
     * In Settings the doctor paid by WeChat adds a bank card and chooses it as the payout
     * method, then changes the payout WeChat account by authorizing another one.
     */
    @Test
    fun addACardChooseItThenChangeTheWeChatPayee() {
        val my = MyDrive.my
        my.accountVerified = true
        my.payeeNickname = "微信用户_old"
        // The profile starts at payment_method 4, and the assertion after choosing the card
        // expects 1, so this seed is what makes that change observable.
        Drive.backend.state.doctor.profile.payment_method = 4
        MyDrive.weChatInstalled()
        val (main, _) = MyDrive.toMy()
        Drive.click(main.findViewById(R.id.my_setup))
        val set = Drive.started(SetActivity::class.java)

        Drive.click(set.findViewById(R.id.rl_whitout))
        val dialog = MyDrive.frag(set, MoneyOutSetDialogFragment::class.java).requireView()
        assertEquals("添加提现银行卡", dialog.findViewById<TextView>(R.id.tv_bank).text.toString())
        Drive.click(dialog.findViewById(R.id.rl_add))
        val card = Drive.started(BankCardActivity::class.java)
        Drive.type(card.findViewById(R.id.et_phone), "13900000009")
        Drive.click(card.findViewById(R.id.send_code))
        // The code is read from backend state rather than typed as a constant, so this wait is
        // needed: typing before the backend records it would hit the !! on null.
        Drive.until("the SMS code") { Drive.backend.state.smsCode("13900000009") != null }
        Drive.type(card.findViewById(R.id.et_code), Drive.backend.state.smsCode("13900000009")!!)
        Drive.type(card.findViewById(R.id.et_number), "6222020200007654321")
        Drive.click(card.findViewById(R.id.tv_bind))
        // Returns from BankCardActivity to Settings with a success result; the dialog opened
        // earlier stays up, which is why its view is reused below.
        MyDrive.backTo(set, card, result = true)

        val bank = dialog.findViewById<TextView>(R.id.tv_bank)
        // The label shows the card number's last four digits: 6222020200007654321 gives
        // 提现到银行卡(4321).
        Drive.until("the new card") { bank.text.toString() == "提现到银行卡(4321)" }
        Drive.click(dialog.findViewById(R.id.rl_card_right_show))
        Drive.click(dialog.findViewById(R.id.submit))
        val type = set.findViewById<TextView>(R.id.tv_type)
        Drive.until("the method chosen") { type.text.toString() == "银行卡" }
        assertEquals(1, Drive.backend.state.doctor.profile.payment_method)
        assertEquals("6222020200007654321", my.bankCard)

        Drive.click(set.findViewById(R.id.rl_whitoutSet))
        val unbind = Drive.started(WithOutUnbindActivity::class.java)
        val wxName = unbind.findViewById<TextView>(R.id.wx_name)
        // wx_name is filled asynchronously from the payout accounts, so it is awaited before the
        // card row is asserted.
        Drive.until("the payout accounts") { wxName.text.toString() == "微信用户_old" }
        assertEquals("提现到银行卡(4321)", unbind.findViewById<TextView>(R.id.tv_card).text.toString())
        Drive.click(unbind.findViewById(R.id.rl_wx))
        MyDrive.tapInDialog("确定修改")
        MyDrive.sentToWeChat()
        // The authorized code newpayee is expected to produce the nickname 微信用户_newpayee, both on
        // screen and in backend state.
        Drive.weChatAnswers("newpayee")
        Drive.until("the new payee") { wxName.text.toString() == "微信用户_newpayee" }
        assertEquals("微信用户_newpayee", my.payeeNickname)
    }
}
