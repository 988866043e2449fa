/*
 * Covers both call paths of ServiceDetailsActivity's title-bar right label. A phone consultation
 * waiting for a call time has the time booked through a picker dialog, and then the same label
 * places a privacy-number call. A video consultation waiting to end opens the TRTC screen after a
 * confirm. The label's text is awaited before each tap because it changes with the order's state.
 */
package com.selvovel.healthlittle.home.service

import android.Manifest
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.selvovel.healthlittle.ui.home.order.OrderActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A phone consultation's call time booked, then the call placed; a video consultation's TRTC call. */
@RunWith(AppTestRunner::class)
class CallOrderTest {
    @Test
    fun callTimeIsBookedAndCallsArePlaced() {
        // Granting the call, camera and audio permissions first keeps the call and video taps from
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = Drive.toMain()
        val phone = MyDrive.state.inquiries.first { it.isSetCall == 1 }
        val video = MyDrive.state.inquiries.first { it.pendingEnd }
        val orders = MyDrive.fromHome(main, R.id.r2, OrderActivity::class.java)
        Drive.click(MyDrive.row(orders.binding.recyclerview, "待确认时间"))
        val details = Drive.started(ServiceDetailsActivity::class.java)
        val right = details.findViewById<TextView>(R.id.right)
        Drive.until("设置通话时间") { right.text == "设置通话时间" }
        Drive.click(right)
        Drive.click(MyDrive.inDialog("确定"))
        // Accepting the picker moves the phone order's isSetCall from 1 to 2. After that the label
        // reads 拨打电话 and the booked expectation time is shown.
        Drive.until("the call time booked") { phone.isSetCall == 2 }
        Drive.until("拨打电话") { right.text == "拨打电话" }
        assertEquals(phone.expectation, details.findViewById<TextView>(R.id.expectation_time).text.toString())
        Drive.click(right)
        Drive.until("the privacy call") { Drive.tip()?.startsWith("正在通过隐私号呼叫") == true }

        Drive.click(MyDrive.row(orders.binding.recyclerview, "待结束"))
        val videoDetails = Drive.started(ServiceDetailsActivity::class.java)
        val videoRight = videoDetails.findViewById<TextView>(R.id.right)
        Drive.until("拨打视频") { videoRight.text == "拨打视频" }
        Drive.click(videoRight)
        MyDrive.confirm()
        Drive.until("the video call") { Drive.asked(TRTCActivity::class.java) }
        // The video call request must carry the chat id of the patient whose order waits to end.
        assertEquals(video.patient.chatId, Drive.backend.last("user/doctor/videoHomeDoctor")!!.str("chatid"))
    }
}
