package com.selvovel.healthlittle.home.extra

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.ImPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.ui.home.activities.BannerActivity
import com.selvovel.healthlittle.ui.web.WebActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** On the Home tab: a banner opens its page, a teaching video plays, customer service opens. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded for real: a file that is no image shows nothing
class HomeCardsTest {
    @Test
    fun bannerVideoAndCustomerService() {
        val (main, home) = MyDrive.home()
        val pages = Constants.DEMOS_BASEURL + "-h5.medsvc.example/"

        // The first banner is a web page of the backend.
        Drive.until("the banner") { home.binding.banner.visibility == View.VISIBLE && MyDrive.all(home.binding.banner).any { it is RecyclerView } }
        val pager = MyDrive.all(home.binding.banner).filterIsInstance<RecyclerView>().first()
        Drive.until("the banner's picture") { // laid out as on a phone screen
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 400)
            (pager.findViewHolderForAdapterPosition(1)?.itemView as? ImageView)?.drawable is BitmapDrawable
        }
        MyDrive.tapRow(pager, 1) // the loop pads the list: position 1 is the first banner (the pager turns by itself)
        val banner = Drive.started(BannerActivity::class.java)
        assertEquals("睡眠健康月", banner.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(shadowOf(banner.findViewById<WebView>(R.id.web)).lastLoadedUrl.startsWith(pages + "banner?id=sleep"))

        // A teaching video plays in the main screen's player, and the play is recorded.
        Drive.until("the videos") { home.binding.rVideo.adapter?.itemCount == 3 }
        MyDrive.tapRow(home.binding.rVideo, 0, R.id.sl)
        Drive.until("the play recorded") { ImPart.of(Drive.backend).clickRecords.contains("hv1") }
        val player = main.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
        assertTrue(player.isPlaying && player.url.endsWith("video/hv1.mp4"))

        // Customer service opens the robot's page.
        Drive.until("the service button") { home.binding.drag.visibility == View.VISIBLE }
        Drive.click(home.binding.goDrag)
        val web = Drive.started(WebActivity::class.java)
        assertEquals(pages + "robot?worker=customer", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
