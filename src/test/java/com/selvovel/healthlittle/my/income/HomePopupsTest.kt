/*
 * Starts the main screen with a red packet and a withdrawal waiting, and WeChat set up as
 * installed. The red packet dialog is found among the showing dialogs by its open button, opened,
 * and its amount checked against the balance. The MsgDialog offering the 200.00 withdrawal then
 * sends a business-view query to the WeChat provider. A success reply is delivered through
 * WXEntryActivity. Last, the My tab's month income is checked to hold the packet.
 */
package com.selvovel.healthlittle.my.income

import android.widget.TextView
import com.selvovel.backend.MyState
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class HomePopupsTest {
    /**
     * A reward red packet pops up on the Home tab and opens to its amount, which the My tab counts in this
     * month's income; an approved withdrawal
     * waiting in WeChat is claimed: the transfer goes to WeChat, whose success answer the app keeps.
     */
    @Test
    fun openTheRedPacketThenClaimTheTransfer() {
        val my = MyDrive.my
        // Records are cleared so that this month's income on the My tab is the packet's 8.88
        // alone.
        my.records.clear()
        my.giveRedPacket("red_packet", "8.88")
        // The claim dialog's text is built from this withdrawal's 200.0, which it shows as 200.00.
        my.withdrawals += MyState.Withdrawal(1, 200.0, 4, MyState.now()).apply { status = 5 }
        // Without WeChat's package and provider in place, the claim could not reach
        // WeChatProvider, and weChatQueries would stay empty.
        MyDrive.weChatInstalled()
        val main = Drive.toMain()

        var packet: android.app.Dialog? = null
        Drive.until("the red packet") {
            packet = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.open) != null }
            packet != null
        }
        Drive.click(packet!!.findViewById(R.id.open))
        val money = packet!!.findViewById<TextView>(R.id.money)
        Drive.until("the amount") { money.isShown && money.text.toString() == "8.88" }
        assertTrue(my.redPacketOpened)
        assertEquals(8.88, my.balance, 0.001)

        val claim = MyDrive.frag(main, MsgDialog::class.java).requireView()
        assertTrue(MyDrive.shown(claim).contains("200.00元的提现待领取"))
        MyDrive.tap({ claim }, "去领取")
        Drive.until("the transfer sent to WeChat") { MyDrive.weChatQueries.isNotEmpty() }
        val req = MyDrive.weChatQueries.single()
        // Only entries 0, 2 and 3 are compared: the query URI's last path segment, then the second
        // and third selection args.
        assertEquals(listOf("openBusinessView", "requestMerchantTransfer", "transfer_1"), listOf(req[0], req[2], req[3]))

        // The backend's side of the claim is set before WeChat's reply is delivered to the app.
        my.claimTransfer()
        MyDrive.weChatReplies(WXOpenBusinessView.Resp().apply { errCode = 0; businessType = "requestMerchantTransfer"; extMsg = "{\"result\":\"success\"}" })
        // After the success reply, outTime is only checked to be positive.
        assertTrue(Constants.outTime > 0L)

        Drive.click(main.findViewById(R.id.mMyRl))
        Drive.until("this month's income") { main.findViewById<TextView>(R.id.my_tv_gauge)?.text?.toString() == "8.88" }
    }
}
