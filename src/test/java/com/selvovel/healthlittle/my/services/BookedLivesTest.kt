/*
 * Opens the booked lives screen and checks that each tab lists exactly one live, with the title,
 * start time and badge given by the fake backend's HomeServicePart data. Start times are read from
 * that same data, so the expected text follows the backend rather than a fixed string. The live on
 * the last tab shown is opened to check the live page URL.
 */
package com.selvovel.healthlittle.my.services

import android.view.View
import android.widget.TextView
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.ui.center.LiveWebActivity
import com.selvovel.healthlittle.ui.my.MyLiveActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The lives I booked, each under the tab of its state with its badge, its own start time and
 * "已预约"; the upcoming one opens in the live screen.
 */
@RunWith(AppTestRunner::class)
class BookedLivesTest {
    @Test
    fun upcomingLiveOpens() {
        val main = MyDrive.toMy()
        val lives = MyDrive.open(main, R.id.my_live, MyLiveActivity::class.java)
        // Maps each live's theme to its start, so a row's time can be compared as 开播时间: followed
        // by that value.
        val start = HomeServicePart.of(Drive.backend).lives.associate { it.theme to it.start }
        // Polls until the first row matches the theme, time, badge resource and a visible
        // tv_unred, and the list holds one item, so a stale row from the previous tab cannot pass.
        fun shows(theme: String, badge: Int) = Drive.until("$theme under its tab") {
            val row = MyDrive.row(lives.binding.recycler)
            row.findViewById<TextView>(R.id.title).text.toString() == theme &&
                row.findViewById<TextView>(R.id.time).text.toString() == "开播时间:" + start[theme] &&
                shadowOf(row.findViewById<View>(R.id.iv_tag).background).createdFromResId == badge &&
                row.findViewById<View>(R.id.tv_unred).visibility == View.VISIBLE && lives.binding.recycler.adapter?.itemCount == 1
        }
        // The first tab is shown on opening; the others are then tapped by index, 2 before 1.
        shows("睡眠医学进展", R.mipmap.live_ing)
        MyDrive.tapRow(lives.binding.tablayout, 2)
        shows("焦虑障碍的识别", R.mipmap.re_live)
        MyDrive.tapRow(lives.binding.tablayout, 1)
        shows("抑郁症的早期识别", R.mipmap.un_live)
        MyDrive.tapRow(lives.binding.recycler, 0, R.id.item)
        val live = Drive.started(LiveWebActivity::class.java)
        val url = MyDrive.loaded(live)
        // The live screen URL carries the id l4 and a token, and is built on
        // Constants.DEMOS_BASEURL rather than the backend's base URL.
        assertTrue(url, url.startsWith(Constants.DEMOS_BASEURL + "-h5.medsvc.example/live?id=l4&token="))
    }
}
