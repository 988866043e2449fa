/*
 * Works through the collection screen on the fake backend's media list. It opens the first article
 * in the web screen, removes it by long-press and confirmation, then switches to the video tab and
 * starts the first video. The same MyCollectionActivity and recycler view are used throughout, so
 * each step depends on the list state the previous one left.
 */
package com.selvovel.healthlittle.my.services

import android.view.ViewGroup
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.ui.my.MyCollectionActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** My collection: read an article, un-collect it, play a collected video. */
@RunWith(AppTestRunner::class)
class CollectionTest {
    @Test
    fun articleOpensAndIsUncollectedVideoPlays() {
        val main = MyDrive.toMy()
        val list = MyDrive.open(main, R.id.rl_collection, MyCollectionActivity::class.java)
        MyDrive.tapRow(list.binding.recyclerview)
        val web = Drive.started(CenterWebActivity::class.java)
        val url = MyDrive.loaded(web)
        // The article page is the collected item c1 under the backend's base URL, with a token
        // appended.
        assertTrue(url, url.startsWith(Drive.backend.baseUrl() + "h5/article?id=c1&token="))

        MyDrive.row(list.binding.recyclerview).performLongClick()
        Drive.click(Drive.dialog(list, MsgDialog::class.java).requireView().findViewById(R.id.right))
        Drive.until("the list emptied") { list.binding.isempty.visibility == android.view.View.VISIBLE }
        // Removing c1 leaves c2 and r1 in backend media; the article list empties, so c1 was its
        // only article.
        assertEquals(listOf("c2", "r1"), MyDrive.my.media.map { it.id })

        Drive.click(list.binding.rlVideo)
        val row = MyDrive.row(list.binding.recyclerview)
        Drive.click(row.findViewById(R.id.list_item_btn))
        // The player is found inside the row's container after its button is tapped, and must
        // point at c2's video file under the backend's base URL.
        val player = MyDrive.find(row.findViewById<ViewGroup>(R.id.list_item_container), StandardGSYVideoPlayer::class.java)
        assertEquals(Drive.backend.baseUrl() + "files/c2.mp4", player.url)
    }
}
