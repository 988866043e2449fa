/*
 * Shares the invitation card by WeChat. A WeChat install is set up first, and then the card is
 * sent once it has loaded. The request handed to WeChat must carry an image object.
 */
package com.selvovel.healthlittle.patients

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.InvitePatientActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class InviteWeChatTest {
    /** An invitation by WeChat: the invitation card is captured as an image and handed to WeChat. */
    @Test
    fun cardIsSharedThroughWeChat() {
        val (_, f) = MyDrive.toPatients()
        MyDrive.weChatInstalled()
        Drive.click(f.requireView().findViewById(R.id.tab1))
        val invite = Drive.started(InvitePatientActivity::class.java)
        // Waits until the card shows its number, so the card is filled in when it is captured.
        Drive.until("the card") { invite.findViewById<android.widget.TextView>(R.id.dcor_num).text.isNotEmpty() }
        Drive.click(invite.findViewById(R.id.ll_wx))
        Drive.click(invite.findViewById(R.id.send))
        val sent = MyDrive.sentToWeChat().extras!!
        // Scans every value in the request's extras for one naming an image object class, instead
        // of reading a fixed key.
        assertTrue(sent.keySet().any { sent.get(it)?.toString()?.endsWith("WXImageObject") == true })
    }
}
