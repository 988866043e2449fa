/*
 * Walks the center's video and article tabs. It checks the first video category's list and the
 * geometry of the 全部 popup, which must sit under its anchor and reach the screen's bottom. It then
 * switches category, waiting for a request naming class c2. It plays a video inside its row and
 * opens an article in the web page. The fragment's two recyclers are shared: tabs holds the
 * categories and rv holds whichever list is current, so every wait names the title it expects.
 */
package com.selvovel.healthlittle.center

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.home.extra.MyDrive
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The center's video and article tabs by category: a video plays in its row, an article opens. */
@RunWith(AppTestRunner::class)
class VideoArticleTest {
    @Test
    fun playsAVideoAndOpensAnArticleOfACategory() {
        val (_, center) = MyDrive.center()
        val root = center.requireView()
        val rv = root.findViewById<RecyclerView>(R.id.recycler)
        val tabs = root.findViewById<RecyclerView>(R.id.tablayout)

        Drive.click(root.findViewById(R.id.rl_video))
        // Both counts are awaited together, so neither the tabs nor the list is read half-loaded.
        Drive.until("the video categories") { tabs.adapter?.itemCount == 2 && rv.adapter?.itemCount == 1 }
        assertEquals("失眠认知行为治疗", MyDrive.row(rv, 0).findViewById<TextView>(R.id.title).text.toString())
        // "全部" opens the categories right under it, down to the screen's bottom.
        val all = root.findViewById<View>(R.id.rl_all)
        Drive.click(all)
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        // The y of the 全部 view's bottom edge is its top on screen plus its height: a top of 300
        // and a height of 48 give 348.
        val at = IntArray(2).also { all.getLocationOnScreen(it) }[1] + all.height
        assertEquals(at, IntArray(2).also { pop.getLocationOnScreen(it) }[1])
        // With a root 2000 tall and a popup top of 348, the popup must be exactly 1652 tall to end
        // at the screen's bottom.
        assertEquals(all.rootView.height, at + pop.height)
        // Closes the popup before the tab tap that follows.
        Drive.click(pop.findViewById(R.id.btn))
        // The second category lists its own videos.
        MyDrive.tapRow(tabs, 1)
        // The class field of the last reslist request identifies the tapped category, c2; the list
        // is checked only after it.
        Drive.until("the category's videos") { Drive.backend.last("demos-livebroadcast.medsvc.example/research/videoarticle/reslist")?.str("class") == "c2" }
        Drive.until("its list") { rv.adapter?.itemCount == 1 && MyDrive.row(rv, 0).findViewById<TextView>(R.id.title).text.toString() == "抑郁症的药物治疗" }
        val row = MyDrive.row(rv, 0)
        Drive.click(row.findViewById(R.id.list_item_btn))
        // The row's container is searched for the player type; single() fails the test unless the
        // click put exactly one player there.
        val player = MyDrive.all(MyDrive.row(rv, 0).findViewById<FrameLayout>(R.id.list_item_container)).filterIsInstance<StandardGSYVideoPlayer>().single()
        assertTrue(player.url.endsWith("video/v2.mp4"))

        // The article tab reuses the same recycler, so the wait names the article's title instead
        // of relying on the count alone.
        Drive.click(root.findViewById(R.id.rl_txt))
        Drive.until("the articles") { rv.adapter?.itemCount == 1 && MyDrive.row(rv, 0).findViewById<TextView>(R.id.title).text.toString() == "睡眠卫生指导要点" }
        MyDrive.tapRow(rv, 0, R.id.rootview)
        val page = Drive.started(CenterWebActivity::class.java)
        assertTrue(page.intent.getStringExtra("url")!!.startsWith(Constants.DEMOS_BASEURL + "-h5.medsvc.example/article?id=t1"))
    }
}
