/*
 * Drives the center's search screen end to end. It opens search from the center fragment, types a
 * keyword and fires the keyboard's search action. It waits until the backend has recorded a
 * request carrying that keyword, checks and opens a result, and finally searches a word with no
 * match. The local find helper runs twice against the same activity and box, so the second search
 * must replace the first one's results.
 */
package com.selvovel.healthlittle.center

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.home.extra.MyDrive
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.ui.center.SearchCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Searching the center by keyword gives mixed results that open; no match shows the empty view. */
@RunWith(AppTestRunner::class)
class SearchCenterTest {
    @Test
    fun searchesAndOpensAResult() {
        val (_, center) = MyDrive.center()
        Drive.click(center.requireView().findViewById(R.id.go))
        val search = Drive.started(SearchCenterActivity::class.java)
        val box = search.binding.sl.findViewById<EditText>(R.id.search)
        fun find(word: String) {
            MyDrive.typeInto(box, word)
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Waits on the last request to the academic list endpoint whose name field equals the
            // keyword, so results from an earlier keyword cannot satisfy the checks that follow.
            Drive.until("the results of $word") { Drive.backend.last("demos-livebroadcast.medsvc.example/index.php/livebroadcast/Broadcast/academicList")?.str("name") == word }
            // Gives the response time to reach the list once the request is seen; the later checks
            // still poll with until.
            Drive.idle(300)
        }
        find("睡眠")
        // For 睡眠 two rows are expected, a live and an article: row 0 is checked by title and row
        // 1, the article, is opened.
        Drive.until("a live and an article") { search.binding.rc.adapter?.itemCount == 2 }
        assertEquals("睡眠医学进展", MyDrive.row(search.binding.rc, 0).findViewById<TextView>(R.id.title).text.toString())
        MyDrive.tapRow(search.binding.rc, 1, R.id.rootview)
        val page = Drive.started(CenterWebActivity::class.java)
        // The article row hands the web page its address as the url extra:
        // Constants.DEMOS_BASEURL, then the h5 host path and the article id t1.
        assertTrue(page.intent.getStringExtra("url")!!.startsWith(Constants.DEMOS_BASEURL + "-h5.medsvc.example/article?id=t1"))

        find("无此内容")
        Drive.until("the empty view") { search.binding.empty.visibility == View.VISIBLE }
    }
}
