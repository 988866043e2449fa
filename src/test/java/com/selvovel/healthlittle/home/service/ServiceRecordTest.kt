/*
 * Browses ServiceRecordActivity's service types. A finished phone consultation with an .mp3
 * recording leads through ItemServiceActivity and its details' tab4 to TelReplayActivity, where
 * the first recording plays. A video consultation in service leads through tab3 to
 * ViedoReplayActivity and an .mp4 in the shown player. Rows in each list are matched by their
 * state labels, 已结束 and 服务中.
 */
package com.selvovel.healthlittle.home.service

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.service.ServiceRecordActivity
import com.selvovel.healthlittle.ui.home.service.record.ItemServiceActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.ui.home.service.record.TelReplayActivity
import com.selvovel.healthlittle.ui.home.service.record.ViedoReplayActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Past services by type (服务记录); a finished phone consultation's recording and a video consultation's replayed. */
@RunWith(AppTestRunner::class)
class ServiceRecordTest {
    @Test
    fun pastServicesByTypeAndTheirRecordingsReplay() {
        val main = Drive.toMain()
        val records = MyDrive.fromHome(main, R.id.my_inquisition, ServiceRecordActivity::class.java)
        val types = records.findViewById<RecyclerView>(R.id.rv)
        // The phone order is the first inquiry with an .mp3 recording, and its service's name is
        // the type row to open.
        val tel = MyDrive.state.inquiries.first { it.recordings.any { r -> r.endsWith(".mp3") } }
        Drive.click(MyDrive.row(types, tel.service.name))
        val items = Drive.started(ItemServiceActivity::class.java)
        // The row's R.id.root child is what gets tapped to open the details.
        Drive.click(MyDrive.row(items.binding.rv, "已结束").findViewById(R.id.root))
        val details = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the details") { details.findViewById<TextView>(R.id.service_state).text == "服务已完成" }
        Drive.click(details.findViewById(R.id.tab4))
        val telReplay = Drive.started(TelReplayActivity::class.java)
        Drive.click(MyDrive.first(telReplay.binding.rv))
        // The player's URL must end with the order's first recording, which ties the first list
        // row to that recording.
        assertTrue(telReplay.binding.videoPlayer.url.endsWith(tel.recordings[0]))

        // The types list of the first screen is used again to open the video type.
        Drive.click(MyDrive.row(types, "视频问诊"))
        val videos = Drive.started(ItemServiceActivity::class.java)
        Drive.click(MyDrive.row(videos.binding.rv, "服务中").findViewById(R.id.root))
        val videoDetails = Drive.started(ServiceDetailsActivity::class.java)
        Drive.until("the video details") { videoDetails.findViewById<TextView>(R.id.service_state).text == "服务中" }
        Drive.click(videoDetails.findViewById(R.id.tab3))
        val replay = Drive.started(ViedoReplayActivity::class.java)
        Drive.click(MyDrive.first(replay.findViewById(R.id.rv)))
        val player = replay.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
        // No video inquiry is taken from the backend, so only the .mp4 ending and the player being
        // shown are checked.
        assertTrue(player.url.endsWith(".mp4") && player.isShown)
    }
}
