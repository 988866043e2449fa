/*
 * Grants camera and microphone, then opens patient 2's chat and posts a dialvideo card carrying
 * the room, chat, order and duration. The test answers on the TRTC screen and checks the room id,
 * the mixed-stream request, the reported call time and microphone muting. A second patient's dial
 * during the call must get a VideoBusy card in that patient's own chat only. The first patient's
 * hangUpVideoNew card then closes the call screen and leaves the room.
 */
package com.selvovel.healthlittle.chat

import android.Manifest
import android.view.View
import android.widget.TextView
import com.selvovel.backend.ChatPart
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

/** The patient calls; the doctor answers, talks with the microphone muted, and the patient hangs up. */
@RunWith(AppTestRunner::class)
class IncomingVideoCallTest {
    @Test
    fun answerThePatientsCall() {
        // Both permissions are granted on the shadow application before the call card arrives, so
        // every later step runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (_, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(2)
        // The order is patient 2's inquiry with status 1, matched by identity; first throws if the
        // seeded backend holds none.
        val order = HomeServicePart.of(Drive.backend).inquiries.first { it.patient === p && it.status == 1 }
        val chat = ImJobsDrive.openChat(f, p, "医生我打视频给您")
        // homeid 3001 is what later shows up as the TRTC room id and as the mix request's roomId;
        // chat_id and inquiry_id tie the call to this chat and this order.
        val bean = JSONObject().put("homeid", 3001).put("chat_id", p.chatId).put("inquiry_id", order.id).put("counsel_id", order.service.id)
            .put("duration", 900).put("patient_name", p.name).put("doctor_sig", Drive.backend.state.doctor.sign)
        ImJobsDrive.patientCard(p, "dialvideo", bean.toString())
        val call = Drive.started(TRTCActivity::class.java)
        val wait = call.findViewById<TextView>(R.id.wait_time)
        Drive.until("the ringing screen") { call.findViewById<View>(R.id.answer).isShown }
        assertEquals("问诊邀请等待您的接听", wait.text.toString())

        Drive.click(call.findViewById(R.id.answer))
        Drive.until("the room") { TRTCStandIn.isInRoom() }
        assertEquals(3001, TRTCStandIn.params().roomId)
        TRTCStandIn.remoteUserEnter("patient_${p.id}")
        TRTCStandIn.remoteUserVideo("patient_${p.id}", true)
        // This is polled because the request follows the remote user's video; roomId is read with
        // str(), so it is compared as the text "3001".
        Drive.until("the mixed stream asked for") { Drive.backend.last("im/sanfang/imVideoMix")?.str("roomId") == "3001" }
        // videoSeconds has no entry for the order until the first report, and ?: 0 keeps the wait
        // polling instead of failing; it passes once at least 5 seconds are reported.
        Drive.until("the call time reported") { (ChatPart.of(Drive.backend).videoSeconds[order.id] ?: 0) >= 5 }
        assertTrue(wait.text.startsWith("剩余时长"))
        Drive.click(call.findViewById(R.id.mike_ll))
        assertEquals("麦克风已关", call.findViewById<TextView>(R.id.mike_tv).text.toString())
        assertTrue(TRTCStandIn.isLocalAudioMuted())

        // Another patient dials meanwhile: the busy reply goes to that patient's chat only, not into the open chat.
        val q = ImJobsDrive.patient(1)
        // The bean is copied through its string, so the first call's bean is untouched; room 3002
        // and the inquiry id "other" match no order of patient 2.
        ImJobsDrive.patientCard(q, "dialvideo", JSONObject(bean.toString()).put("homeid", 3002).put("chat_id", q.chatId).put("inquiry_id", "other").toString())
        Drive.until("the busy reply") { ImJobsDrive.lastCard(q)?.optString("type") == "VideoBusy" }
        // The 500 ms idle after the busy card gives a wrongly routed card time to reach the open
        // chat's adapter before the none check.
        Drive.idle(500)
        assertTrue(chat.mAdapter!!.getDataSource().none { it.custom?.customType == "VideoBusy" })

        // The hang-up card's content is the bare chat id, not JSON.
        ImJobsDrive.patientCard(p, "hangUpVideoNew", p.chatId)
        Drive.until("the call screen closed") { call.isFinishing }
        assertTrue(!TRTCStandIn.isInRoom())
    }
}
