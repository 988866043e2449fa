/*
 * Opens My reposts, expects the first row to show the reposted article, and removes it by long
 * press and confirmation. The list must switch to its empty view, and the server state must keep
 * no media of kind 3.
 */
package com.selvovel.healthlittle.my.services

import android.view.View
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.MyRecommendActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** My reposts: the reposted article shows, and removing it takes it off the server. */
@RunWith(AppTestRunner::class)
class RepostsTest {
    @Test
    fun repostIsListedAndRemoved() {
        val main = MyDrive.toMy()
        val list = MyDrive.open(main, R.id.rl_recommend, MyRecommendActivity::class.java)
        val row = MyDrive.row(list.binding.recyclerview)
        assertEquals("春季过敏防护", row.findViewById<TextView>(R.id.title).text.toString())
        // A long press, not a tap, raises the removal confirmation.
        row.performLongClick()
        Drive.click(Drive.dialog(list, MsgDialog::class.java).requireView().findViewById(R.id.right))
        Drive.until("the list emptied") { list.binding.isempty.visibility == View.VISIBLE }
        assertFalse(MyDrive.my.media.any { it.kind == 3 })
    }
}
