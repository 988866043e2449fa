package com.selvovel.healthlittle.home.extra

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.adapter.Action2AdapterRight
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The reward campaigns: the Home scan-reward card opens its page; a reward claimed in the reward center shows on the card. */
@RunWith(AppTestRunner::class)
class RewardsTest {
    @Test
    fun claimsARewardAndTheHomeCardShowsIt() {
        val rewards = HomeServicePart.of(Drive.backend).rewards
        val (main, home) = MyDrive.home()
        // No reward yet: the card invites to start, and opens the campaign's page.
        Drive.until("the scan-reward card") { home.binding.bg.visibility == View.VISIBLE && home.binding.contentOne.text.isNotEmpty() }
        Drive.click(home.binding.start)
        val page = Drive.started(ActivitiesInfoActivity::class.java)
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
            .startsWith(Constants.DEMOS_BASEURL + "-h5.medsvc.example/reward?id=a1&token="))

        // The reward center: 立即领取 credits the reward.
        Drive.click(home.binding.btnActivities)
        val center = Drive.started(ActivitiesListActivity::class.java)
        Drive.until("the campaigns") { center.binding.recyclerview.adapter?.itemCount == 2 }
        MyDrive.tapRow(center.binding.recyclerview, 0, R.id.state)
        Drive.until("claimed") { rewards[0].received }
        MyDrive.tapInDialog("知道了")
        Drive.until("the list reloaded") { MyDrive.row(center.binding.recyclerview, 0).findViewById<TextView>(R.id.state).text.toString() == "已完成" }

        // Back from the campaign page (result 100), the Home card reloads and lists the reward.
        val asked = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ActivitiesInfoActivity::class.java.name }
        shadowOf(main).receiveResult(asked.intent, 100, Intent())
        Drive.until("the card's rewards") { home.binding.rc.visibility == View.VISIBLE && home.binding.rc.adapter?.itemCount == 1 }
        assertEquals(View.GONE, home.binding.bg.visibility)

        // The second reward card: a tab tap rebuilds it in place, with one copy of its layout.
        val card = home.binding.acl2
        Drive.until("the second reward card") { card.visibility == View.VISIBLE }
        Drive.click(card.findViewById(R.id.tab2))
        Drive.until("the card rebuilt for the right tab") { card.findViewById<RecyclerView>(R.id.rc).adapter is Action2AdapterRight }
        assertEquals(1, card.childCount)
    }
}
