package com.selvovel.healthlittle.my.services

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.center.LiveWebActivity
import com.selvovel.healthlittle.ui.my.MyLiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J26: the lives I booked, each with its start time: the upcoming tab lists the booked live, which opens in the live screen. */
@RunWith(AppTestRunner::class)
class BookedLivesTest {
    @Test
    fun upcomingLiveOpens() {
        val main = MyDrive.toMy()
        val lives = MyDrive.open(main, R.id.my_live, MyLiveActivity::class.java)
        val row = MyDrive.row(lives.binding.recycler)
        assertEquals(listOf("心血管病例讨论", "开播时间:2026-12-10 19:00"), listOf(R.id.title, R.id.time).map { row.findViewById<TextView>(it).text.toString() })
        MyDrive.tapRow(lives.binding.tablayout, 1)
        Drive.until("the upcoming tab") {
            MyDrive.row(lives.binding.recycler).findViewById<TextView>(R.id.title).text.toString() == "儿科用药答疑"
        }
        MyDrive.tapRow(lives.binding.recycler, 0, R.id.item)
        val live = Drive.started(LiveWebActivity::class.java)
        val url = MyDrive.loaded(live)
        assertTrue(url, url.startsWith(Drive.backend.baseUrl() + "h5/live?id=l2&token="))
    }
}
