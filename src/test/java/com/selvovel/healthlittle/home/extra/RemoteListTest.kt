package com.selvovel.healthlittle.home.extra

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeServicePart
import com.selvovel.backend.PatientsPart
import com.selvovel.backend.PatientsState.RemoteRoom
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.selvovel.healthlittle.ui.home.remote.RemoteListActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The remote sessions running now: call a booked patient by phone or video, delete a session. */
@RunWith(AppTestRunner::class)
class RemoteListTest {
    @Test
    fun callsBookedPatientsAndDeletesASession() {
        val pts = PatientsPart.of(Drive.backend)
        val now = System.currentTimeMillis() / 1000
        val patient = pts.current()[0]
        // A phone session and a video session, each with one patient booked, both running now.
        val phone = RemoteRoom(now - 600, now + 3000, 2, "50", listOf(patient)).apply { booked.add(patient) }
        val video = RemoteRoom(now - 1200, now + 3000, 2, "50", listOf(patient), 20).apply { booked.add(patient) }
        pts.remoteRooms.addAll(listOf(phone, video))
        HomeServicePart.of(Drive.backend).roomCounsel.putAll(mapOf(phone to "37", video to "38"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (_, home) = MyDrive.home()
        Drive.click(home.binding.remote)
        val list = Drive.started(RemoteListActivity::class.java)
        Drive.until("the sessions") { list.binding.rc.adapter?.itemCount == 2 }
        val row = MyDrive.row(list.binding.rc, 0)
        assertEquals("共2个号 | 1个已预约", row.findViewById<TextView>(R.id.time1).text.toString())

        // Phone: the patient is called through the privacy number.
        val cell = MyDrive.row(row.findViewById(R.id.rv), 0)
        assertEquals(patient.name, cell.findViewById<TextView>(R.id.name).text.toString())
        Drive.click(cell.findViewById(R.id.root))
        MyDrive.tapInDialog("现在开始 ")
        Drive.until("the call") { Drive.backend.last("user/doctor/callPatientRoom") != null }
        assertTrue(Drive.backend.last("user/doctor/callPatientRoom")!!.str("inquiry_id").endsWith("_" + patient.id))
        // Video: the video call opens.
        Drive.click(MyDrive.row(MyDrive.row(list.binding.rc, 1).findViewById(R.id.rv), 0).findViewById(R.id.root))
        MyDrive.tapInDialog("现在开始 ")
        val call = Drive.take(TRTCActivity::class.java)
        // The call lasts the session's slot (service_num minutes).
        assertEquals(20 * 60, JSONObject(call.getStringExtra("content")!!).getInt("duration"))

        // Deleting a session asks first, then the backend drops it.
        MyDrive.tapRow(list.binding.rc, 0, R.id.close)
        MyDrive.tapInDialog("删除")
        Drive.until("the session deleted") { pts.remoteRooms == listOf(video) && list.binding.rc.adapter?.itemCount == 1 }
    }
}
