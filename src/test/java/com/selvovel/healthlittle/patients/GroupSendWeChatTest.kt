package com.selvovel.healthlittle.patients

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.groupsend.GroupSendActivity
import com.selvovel.healthlittle.ui.manage.groupsend.text.Text2SendActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupSendWeChatTest {
    /** A group text by WeChat: an empty text is refused; a text is handed to WeChat, and WeChat's answer that it was shared closes the screen. */
    @Test
    fun textIsSharedThroughWeChat() {
        val (_, f) = MyDrive.toPatients()
        MyDrive.weChatInstalled()
        Drive.click(f.requireView().findViewById(R.id.tab2))
        val send = Drive.started(GroupSendActivity::class.java)
        Drive.click(send.findViewById(R.id.wx_send))
        Drive.click(MyDrive.dialog(R.id.tab1).findViewById(R.id.tab1))
        val text = Drive.started(Text2SendActivity::class.java)
        Drive.click(text.findViewById(R.id.submit))
        MyDrive.tip("请输入要发给患者的话")
        Drive.type(text.findViewById(R.id.et), "复诊请提前预约")
        Drive.click(text.findViewById(R.id.submit))
        val req = MyDrive.sentToWeChat()
        assertTrue(req.extras!!.keySet().any { req.extras!!.get(it)?.toString() == "复诊请提前预约" })
        // A share cancelled in WeChat is no success: the screen stays for another try.
        MyDrive.weChatReplies(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        Drive.idle(3000)
        assertFalse(text.isFinishing)
        Drive.click(text.findViewById(R.id.submit))
        MyDrive.sentToWeChat()
        MyDrive.weChatReplies(SendMessageToWX.Resp().apply { errCode = 0 })
        MyDrive.tip("分享成功")
        Drive.until("the screen to close") { text.isFinishing }
    }
}
