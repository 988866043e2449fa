package com.selvovel.healthlittle.center

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.home.extra.MyDrive
import com.selvovel.healthlittle.ui.center.LiveWebActivity
import com.selvovel.healthlittle.ui.my.MyLiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The center's live tab, each live with its own start time: book a coming live, open a live's page, then find it in My → 我的直播. */
@RunWith(AppTestRunner::class)
class LiveTest {
    @Test
    fun booksALiveAndOpensIt() {
        val (main, center) = MyDrive.center()
        val rv = center.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Waits for the list to load from the backend; exactly four rows are expected from its
        // data.
        Drive.until("the lives") { rv.adapter?.itemCount == 4 }
        val first = MyDrive.row(rv, 0)
        assertEquals("失眠的规范诊疗", first.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertEquals("开播时间:" + HomeServicePart.of(Drive.backend).lives[0].start, first.findViewById<android.widget.TextView>(R.id.time).text.toString())
        // Taps the booking button inside row 0 rather than the row itself; the row tap comes
        // later.
        MyDrive.tapRow(rv, 0, R.id.live_unred)
        Drive.until("the booking") { Drive.tip() == "预约成功" }
        assertTrue(HomeServicePart.of(Drive.backend).lives[0].booked)
        assertEquals(View.VISIBLE, MyDrive.row(rv, 0).findViewById<View>(R.id.tv_unred).visibility)

        MyDrive.tapRow(rv, 0)
        val live = Drive.started(LiveWebActivity::class.java)
        val url = shadowOf(live.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The web page URL is built from the demos base URL with the live's id and a login token
        // appended.
        assertTrue(url, url.startsWith(Constants.DEMOS_BASEURL + "-h5.medsvc.example/live?id=l1&token="))

        Drive.click(main.findViewById(R.id.mMyRl))
        Drive.until("the My page") { main.findViewById<View>(R.id.my_live) != null }
        Drive.click(main.findViewById(R.id.my_live))
        val mine = Drive.started(MyLiveActivity::class.java)
        // Selects tab index 1, which the wait below treats as 未开始, the tab where a booked upcoming
        // live should appear.
        MyDrive.tapRow(mine.binding.tablayout, 1)
        Drive.until("the booked live under 未开始") {
            MyDrive.row(mine.binding.recycler, 0).findViewById<android.widget.TextView>(R.id.title).text.toString() == "失眠的规范诊疗"
        }
        assertEquals(View.VISIBLE, MyDrive.row(mine.binding.recycler, 0).findViewById<View>(R.id.tv_unred).visibility)
    }
}
