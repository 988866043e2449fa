/*
 * Browses the sponsored zone from the center. It checks the zone's own lives and then opens the
 * live sub-zone screen, switching from its first tab to its third. The third tab's wait reads the
 * zones field of the last lives request. Last, it opens the video/article sub-zone screen, picks
 * sub-zone 2 and moves from videos to articles, confirmed by the type and zones fields of the last
 * reslist request.
 */
package com.selvovel.healthlittle.center

import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.home.extra.MyDrive
import com.selvovel.healthlittle.ui.center.linbei.LingBeiActivity
import com.selvovel.healthlittle.ui.center.linbei.LiveCloudActivity
import com.selvovel.healthlittle.ui.center.linbei.YueLaiActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The sponsored zone: its lives, then the lives and the videos/articles of each sub-zone. */
@RunWith(AppTestRunner::class)
class ZoneTest {
    /**
     * Endpoint whose last recorded request tells which sub-zone's lives were asked for, through
     * its zones field.
     */
    private val lives = "demos-livebroadcast.medsvc.example/index.php/livebroadcast/Broadcast/kyBroadcastList"

    @Test
    fun browsesTheZone() {
        val (_, center) = MyDrive.center()
        Drive.click(center.requireView().findViewById(R.id.lingbei))
        val zone = Drive.started(LingBeiActivity::class.java)
        // The zone's own lives: zones 2 and 3.
        Drive.until("the zone's lives") { zone.binding.recycler.adapter?.itemCount == 2 }
        // The tab labels arrive apart from the lives list, so they get their own wait.
        Drive.until("the zone tabs") { zone.binding.tab1Tv.text.toString() == "直播" }

        Drive.click(zone.binding.tab1)
        val cloud = Drive.started(LiveCloudActivity::class.java)
        Drive.until("the first sub-zone's lives") { cloud.binding.recycler.adapter?.itemCount == 1 }
        Drive.click(cloud.binding.tab3)
        // Checking zones 3 in the request before reading the title keeps the first sub-zone's list
        // from being read as the third's.
        Drive.until("the third sub-zone's lives") { Drive.backend.last(lives)?.str("zones") == "3" }
        Drive.until("its list") { MyDrive.row(cloud.binding.recycler, 0).findViewById<TextView>(R.id.title).text.toString() == "睡眠医学进展" }

        Drive.click(zone.binding.tab2)
        val stage = Drive.started(YueLaiActivity::class.java)
        Drive.click(stage.binding.tab2) // sub-zone 2: its videos, then its articles
        Drive.until("the sub-zone's videos") { stage.binding.recycler.adapter?.itemCount == 1 }
        Drive.click(stage.binding.rl2)
        Drive.until("the sub-zone's articles") {
            // Articles are a reslist request with type 1 for zones 2; comparing with true turns a
            // missing request into false, so the wait keeps polling.
            Drive.backend.last("demos-livebroadcast.medsvc.example/research/videoarticle/reslist")?.let { it.str("type") == "1" && it.str("zones") == "2" } == true
        }
    }
}
