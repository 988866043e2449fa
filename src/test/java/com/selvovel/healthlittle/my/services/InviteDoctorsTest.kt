/*
 * Shares the doctor invitation from the My tab to a single WeChat chat. A WeChat package is
 * registered first, then the invite screen's share button and the dialog's chat option are tapped.
 * The intent sent to the WeChat package is unpacked back into an SDK request, and its scene, title
 * and web page link are checked.
 */
package com.selvovel.healthlittle.my.services

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.ui.web.InviteDoctorActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Invite doctors: the invitation page is shared to a WeChat chat. */
@RunWith(AppTestRunner::class)
class InviteDoctorsTest {
    @Test
    fun invitationIsSharedToWeChatChat() {
        // Registers a WeChat package whose metadata carries an SDK version, so the share has a
        // target app on the test machine.
        MyDrive.weChatInstalled()
        val main = MyDrive.toMy()
        val invite = MyDrive.open(main, R.id.my_yq_friends, InviteDoctorActivity::class.java)
        Drive.click(invite.findViewById(R.id.tv_share_wx_friend))
        Drive.click(Drive.dialog(invite, WxShareDialogFragment::class.java).requireView().findViewById(R.id.session))
        val sent = MyDrive.asked("the share sent to WeChat") { it.component?.packageName == "com.tencent.mm" }
        // Rebuilds the SDK request from the intent's extras, the reverse of how the share was
        // packed, so its fields can be read.
        val req = SendMessageToWX.Req().apply { fromBundle(sent.extras) }
        // The session scene matches the single-chat option tapped in the dialog.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("示例医疗诚邀您的加入", req.message.title)
        assertEquals("https://invite.example/user/help/invite", (req.message.mediaObject as WXWebpageObject).webpageUrl)
    }
}
