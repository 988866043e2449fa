package com.selvovel.healthlittle.chat

import android.view.View
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The chat's error paths: a message left in sending is sent again on opening; a send the IM refuses is marked failed and resent from its menu; a dismissed group ends the chat. */
@RunWith(AppTestRunner::class)
class ChatFailuresTest {
    @Test
    fun failedSendIsResentAndADismissedGroupEndsTheChat() {
        val (main, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        // A message of the doctor's left in sending (the app closed mid-send) is sent again when the chat opens.
        val stuck = V2TIMManager.getMessageManager().createTextMessage("刚才没发出去")
        IMStandIn.receive(p.chatId, V2TIMManager.getInstance().loginUser, stuck)
        V2TIMMessage::class.java.getDeclaredField("status").apply { isAccessible = true }.setInt(stuck, V2TIMMessage.V2TIM_MSG_STATUS_SENDING)
        val chat = ImJobsDrive.openChat(f, p, "在吗")
        Drive.until("the stuck message sent") { stuck.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC }
        val input = chat.binding.chatInputLayout.binding
        Drive.until("the input") { input.chatMessageInput.isShown }
        IMStandIn.setSendError(6014, "network down")
        Drive.type(input.chatMessageInput, "稍等")
        Drive.click(input.sendBtn)
        Drive.until("the failure toast") { ShadowToast.getTextOfLatestToast() == "发送失败:6014=network down" }
        Drive.until("the failed mark") { ImJobsDrive.message(chat, "稍等").findViewById<View>(R.id.message_status_iv).isShown }

        IMStandIn.setSendError(0, null)
        ImJobsDrive.act(chat, "稍等", "重发")
        Drive.until("the resend") { IMStandIn.messages("group_" + p.chatId).last().textElem?.text == "稍等" }
        Drive.until("the mark gone") { !ImJobsDrive.message(chat, "稍等").findViewById<View>(R.id.message_status_iv).isShown }

        IMStandIn.dismissGroup(p.chatId)
        val tip = Drive.dialog(chat, MsgDialog::class.java).requireView()
        assertEquals("聊天会话已结束", tip.findViewById<TextView>(R.id.title).text.toString())
        Drive.click(ImJobsDrive.shown(tip, "知道了").first())
        Drive.until("the chat closed") { chat.isFinishing }
        ImJobsDrive.backTo(main, chat)
        Drive.until("the row gone") { ImJobsDrive.row(f, p.name) == null }
    }
}
