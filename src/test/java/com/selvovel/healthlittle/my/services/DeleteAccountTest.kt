package com.selvovel.healthlittle.my.services

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.conversation.ConversationFragment
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Delete the account after the warning: the server deletes it and what it held, the session ends, login shows; the phone then logs in to a new account, without the old one's chats. */
@RunWith(AppTestRunner::class)
class DeleteAccountTest {
    @Test
    fun warnedDeletionEndsTheSession() {
        MyDrive.my.income(100.0)
        // A patient of the old account wrote into their chat.
        val p = PatientsPart.of(Drive.backend).current()[0]
        IMStandIn.putGroup(p.chatId, p.name, "")
        IMStandIn.receive(p.chatId, "patient_${p.id}", V2TIMManager.getMessageManager().createTextMessage("医生您好"))
        val settings = MyDrive.toSettings(MyDrive.toMy())
        val token = Drive.backend.state.doctor.token
        Drive.click(settings.findViewById(R.id.tab6))
        val warning = Drive.dialog(settings, MsgDialog::class.java).requireView()
        assertEquals("此操作会删除所有数据", warning.findViewById<TextView>(R.id.content).text.toString())
        Drive.click(warning.findViewById(R.id.right))
        val login = Drive.started(LoginActivity::class.java)
        assertTrue(MyDrive.my.accountDeleted)
        assertEquals(token, Drive.backend.last("user/doctor/editUser")!!.str("token_key"))
        assertEquals("", Drive.backend.state.doctor.token)
        assertEquals(3, Drive.backend.state.doctor.profile.type)
        // The new account's doctor is certified again.
        Drive.backend.state.certify()

        val root = login.window.decorView
        Drive.type(root.findViewById(R.id.ed_login), "13800000001")
        Drive.click(root.findViewById(R.id.bt_code))
        Drive.until("the SMS code") { Drive.backend.state.smsCode("13800000001") != null }
        Drive.type(root.findViewById(R.id.et_code), Drive.backend.state.smsCode("13800000001")!!)
        Drive.click(root.findViewById(R.id.ll_acct))
        Drive.click(root.findViewById(R.id.bt_login))
        val main = Drive.started(MainActivity::class.java)
        Drive.until("the main screen's tabs") { main.supportFragmentManager.fragments.isNotEmpty() }
        Drive.click(main.findViewById(R.id.mMyRl))
        Drive.until("the new account's income") { main.findViewById<TextView>(R.id.my_tv_yes)?.text?.toString() == "0.00" }
        // The new account has its own IM account: the Messages tab shows none of the old chats.
        Drive.until("the new account's IM login") { V2TIMManager.getInstance().loginUser == Drive.backend.state.doctor.accountNumber }
        Drive.click(main.findViewById(R.id.mSessionRl))
        var f: ConversationFragment? = null
        Drive.until("the Messages tab") { f = main.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().firstOrNull { it.isVisible }; f != null }
        Drive.idle(1000)
        val rc = f!!.requireView().findViewById<RecyclerView>(R.id.rc)
        rc.measure(0, 0); rc.layout(0, 0, 1080, 2000)
        assertEquals(0, rc.childCount)
    }
}
