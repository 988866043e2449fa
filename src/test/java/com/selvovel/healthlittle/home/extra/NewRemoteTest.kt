/*
 * Drives the new-remote-session flow end to end against the test backend and checks what the
 * backend stored. One RemoteListActivity stays open the whole time, and the setting screen is
 * started from it twice. The first round publishes a 09:00 to 10:00 session. The second round
 * tries a start that overlaps it, then builds a session that crosses midnight. Backend state is
 * read through PatientsPart's remote rooms and current patients, and through the last request sent
 * to the publish endpoint.
 */
package com.selvovel.healthlittle.home.extra

import android.widget.TextView
import com.selvovel.backend.PatientsPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.remote.NewRemoteActivity
import com.selvovel.healthlittle.ui.home.remote.RemoteListActivity
import com.selvovel.healthlittle.ui.manage.patientlist.RemoteSelectPatientActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Publish a remote session (start, end, slots) for the patients but one left out; an overlapping session is refused. */
@RunWith(AppTestRunner::class)
class NewRemoteTest {
    @Test
    fun publishesASessionAndRefusesAnOverlap() {
        // The waits below poll this list's size, so it is taken before any screen opens and read
        // again after publishing.
        val rooms = PatientsPart.of(Drive.backend).remoteRooms
        val (_, home) = MyDrive.home()
        Drive.click(home.binding.remote)
        val list = Drive.started(RemoteListActivity::class.java)
        Drive.click(list.binding.newRemote2)
        var page = Drive.started(NewRemoteActivity::class.java)
        // The type label reading 电话 is the sign that the settings have loaded, so times are picked
        // only after it shows.
        Drive.until("the settings") { page.binding.tvType.text.toString() == "电话" }

        // Tomorrow 09:00 to 10:00, in 30-minute slots.
        Drive.click(page.binding.rlSetTime1)
        MyDrive.pick(1, 9, 0)
        Drive.until("the start") { page.binding.startTime1.text.toString() == "09:00" }
        Drive.click(page.binding.rlSetTime2)
        MyDrive.pick(0, 1, 0)
        // With 30-minute slots, a 60-minute span gives 60 / 30 = 2 slots, so the count line must
        // read 2.
        Drive.until("the slots") { page.binding.num.text.toString() == "已选：2个时段" }

        Drive.click(page.binding.send)
        val select = Drive.started(RemoteSelectPatientActivity::class.java)
        // Elvis binds tighter than >, so a missing adapter counts as 0 rows and the wait goes on.
        Drive.until("the patients") { select.binding.rc.adapter?.itemCount ?: 0 > 0 }
        Drive.click(select.binding.right) // 全选
        // Row 0's name is read before it is tapped, because after 全选 that tap takes it out of the
        // invitation.
        val left = MyDrive.row(select.binding.rc, 0).findViewById<TextView>(R.id.tv1).text.toString()
        MyDrive.tapRow(select.binding.rc, 0) // left out
        Drive.click(select.binding.submit)
        // Both the stored room and the success tip are awaited before the request is read.
        Drive.until("published") { rooms.size == 1 && Drive.tip() == "发布成功" }
        val req = Drive.backend.last("user/doctor/subConsultationRoom")!!
        // Times are kept in seconds, so 09:00 to 10:00 is 3600.
        assertEquals(3600L, rooms[0].endTime - rooms[0].startTime)
        // Kotlin's list minus element drops only the first match, so this expects every current
        // patient, in order, except the one left out.
        assertEquals(PatientsPart.of(Drive.backend).current().map { it.name } - left, rooms[0].invited.map { it.name })
        // Two places (the slots), none booked yet.
        assertEquals(2 to 0, rooms[0].serviceNum to rooms[0].booked.size)
        assertEquals("37", req.str("counsel"))
        Drive.idle(1500) // the tip goes, and the setting screen with it

        // Another session starting in the same hour is refused.
        Drive.click(list.binding.newRemote2)
        // The list activity from the first round is reused, and page now points at the newly
        // started setting screen.
        page = Drive.started(NewRemoteActivity::class.java)
        Drive.until("the settings") { page.binding.tvType.text.toString() == "电话" }
        Drive.click(page.binding.rlSetTime1)
        MyDrive.pick(1, 9, 30)
        // A 09:30 start falls inside the published 09:00 to 10:00 session, so a tip refuses it.
        Drive.until("refused") { Drive.tip() == "该时间段已有出诊" }
        // After the refusal the start field stays empty, so no start is kept.
        assertEquals("", page.binding.startTime1.text.toString())

        // Tomorrow 23:30 to 00:30: the slot after midnight reads the next date and 00:00.
        Drive.click(page.binding.rlSetTime1)
        MyDrive.pick(1, 23, 30)
        Drive.until("the late start") { page.binding.startTime1.text.toString() == "23:30" }
        Drive.click(page.binding.rlSetTime2)
        // The 00:30 end falls on the following day, and 23:30 to 00:30 still splits into 2 slots.
        MyDrive.pick(0, 0, 30)
        Drive.until("the late slots") { page.binding.num.text.toString() == "已选：2个时段" }
        // The second slot starts the day after the session's start day, which is two days from
        // now; the label uses that date in the row's MM月dd日 form.
        val next = java.text.SimpleDateFormat("MM月dd日").format(java.util.Date(System.currentTimeMillis() + 30 * 60_000L + 2 * 86_400_000L))
        // Row 1 is the second slot, and its label joins the date and the 00:00-00:30 range with no
        // space between them.
        assertEquals(next + "00:00-00:30", MyDrive.row(page.binding.rc, 1).findViewById<TextView>(R.id.time).text.toString())
    }
}
