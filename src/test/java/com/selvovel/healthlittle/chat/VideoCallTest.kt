/*
 * Shows two cases. First, patient 1's chat has no video service, so the video tab only gives a
 * tip. Second, patient 2's chat, with an inquiry of status 1, confirms a video consultation. That
 * sends a LaunchVideoNew card whose JSON content names the inquiry, a 600-second duration and a
 * room. The call screen enters that room at once, waiting for the patient. Cancel sends a
 * hangUpVideoNew card with the chat id, closes the screen and leaves the room.
 */
package com.selvovel.healthlittle.chat

import android.Manifest
import android.widget.TextView
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.tencent.trtc.TRTCStandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A video consultation started from the chat rings the patient and is cancelled; a chat without a video service says so. */
@RunWith(AppTestRunner::class)
class VideoCallTest {
    @Test
    fun callThePatientThenCancel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (_, f) = ImJobsDrive.toMessages()
        val phone = ImJobsDrive.patient(1)
        val chat1 = ImJobsDrive.openChat(f, phone, "能视频吗")
        Drive.until("the input") { chat1.binding.chatInputLayout.isShown }
        // Patient 1 has no video service, so the tab gives only a tip and no confirmation
        // question.
        ImJobsDrive.tapTab(chat1, "视频服务")
        Drive.until("the tip") { Drive.tip() == "暂无视频类服务" }
        Drive.click(chat1.findViewById(R.id.page_title_left_group))
        ImJobsDrive.backTo(f.requireActivity(), chat1)

        val p = ImJobsDrive.patient(2)
        // The expected order is patient 2's inquiry with status 1, matched by identity; first
        // throws if none is seeded.
        val order = HomeServicePart.of(Drive.backend).inquiries.first { it.patient === p && it.status == 1 }
        val chat = ImJobsDrive.openChat(f, p, "我准备好视频了")
        Drive.until("the input") { chat.binding.chatInputLayout.isShown }
        ImJobsDrive.tapMenu(chat, "视频服务")
        ImJobsDrive.question("将通过视频方式对患者进行问诊?")
        ImJobsDrive.answer("确认发起")
        Drive.until("the invitation") { ImJobsDrive.lastCard(p)?.optString("type") == "LaunchVideoNew" }
        // The card's content is itself a JSON string, so it is parsed a second time to read the
        // call's fields.
        val invite = JSONObject(ImJobsDrive.lastCard(p)!!.getString("content"))
        assertEquals(order.id, invite.getString("inquiry_id"))
        // The call lasts the package the patient bought: 10 minutes.
        assertEquals(600, invite.getInt("duration"))
        val call = Drive.started(TRTCActivity::class.java)
        Drive.until("the room") { TRTCStandIn.isInRoom() }
        // The room is entered before the patient answers, with the invitation's homeid as the room
        // id.
        assertEquals(invite.getInt("homeid"), TRTCStandIn.params().roomId)
        assertEquals("等待对方接受...", call.findViewById<TextView>(R.id.wait_time).text.toString())
        assertEquals(p.name, call.findViewById<TextView>(R.id.patient_name).text.toString())

        Drive.click(call.findViewById(R.id.cancel))
        // Cancel is reported to the patient as a card, not only by leaving the room; the next line
        // checks that its content is the chat id.
        Drive.until("the hang-up sent") { ImJobsDrive.lastCard(p)?.optString("type") == "hangUpVideoNew" }
        assertEquals(p.chatId, ImJobsDrive.lastCard(p)!!.getString("content"))
        Drive.until("the call screen closed") { call.isFinishing }
        assertTrue(!TRTCStandIn.isInRoom())
    }
}
