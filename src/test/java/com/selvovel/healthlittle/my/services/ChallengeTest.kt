/*
 * Seeds a challenge in the fake backend and accepts it from the My screen card. It then marks the
 * challenge complete and reloads the My tab, so the completed card can open the campaign page.
 */
package com.selvovel.healthlittle.my.services

import android.view.View
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The challenge card: accept it; once complete, the card opens the campaign page. */
@RunWith(AppTestRunner::class)
class ChallengeTest {
    @Test
    fun challengeIsAcceptedThenCompletedCardOpensCampaign() {
        MyDrive.my.showChallenge()
        val main = MyDrive.toMy()
        val startTv = main.findViewById<TextView>(R.id.start_tv)
        Drive.until("the challenge card") { startTv.isShown && startTv.text.toString() == "接受挑战，赢取奖励" }
        Drive.click(main.findViewById(R.id.start_btn))
        Drive.until("the accepted card") { startTv.text.toString() == "挑战进行中" }
        // Accepting must reach the backend, not just change the card's text.
        assertTrue(MyDrive.my.challengeAccepted)

        MyDrive.my.challengeComplete = true
        // Switching to the home tab and back makes the My tab load again, picking up the
        // challengeComplete flag set on the backend.
        Drive.click(main.findViewById(R.id.mHomeRl))
        Drive.click(main.findViewById(R.id.mMyRl))
        Drive.until("the completed card") { main.findViewById<View>(R.id.rl_complete).isShown }
        assertEquals("本月完成30次问诊", main.findViewById<TextView>(R.id.complete_content).text.toString())
        Drive.click(main.findViewById(R.id.ll_info))
        val page = Drive.started(ActivitiesInfoActivity::class.java)
        val url = MyDrive.loaded(page)
        // The campaign page loads challenge id ch1 with a token appended, under the backend's base
        // URL.
        assertTrue(url, url.startsWith(Drive.backend.baseUrl() + "h5/challenge?id=ch1&token="))
    }
}
