/*
 * Exercises three Settings actions in turn. A 4096-byte cached file is written and the cache is
 * cleared: the file must be gone and the size label must change. The transaction history is then
 * cleared after confirmation, and the server must mark it hidden. Finally a pressed tap turns on
 * the sound switch, which must store 1 in the local data store.
 */
package com.selvovel.healthlittle.my.services

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** Clear the cache (its size is recomputed), clear the transaction history, switch the red-packet sound on. */
@RunWith(AppTestRunner::class)
class SettingsHousekeepingTest {
    @Test
    fun cacheHistoryAndSoundSwitch() {
        val main = MyDrive.toMy()
        // Puts a known file in the cache so that clearing it visibly changes the size shown.
        val cached = File(main.cacheDir, "pictures/p1.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val settings = MyDrive.toSettings(main)
        val size = settings.findViewById<TextView>(R.id.tv_cache)
        val before = size.text.toString()
        Drive.click(settings.findViewById(R.id.tab7))
        Drive.tipShows("清除成功")
        assertFalse(cached.exists())
        // The message records both labels, so a failure shows the before and after values.
        assertTrue("$before -> ${size.text}", size.text.toString() != before)

        Drive.click(settings.findViewById(R.id.tab8))
        Drive.click(Drive.dialog(settings, MsgDialog::class.java).requireView().findViewById(R.id.right))
        MyDrive.tip("交易记录已清空")
        assertTrue(MyDrive.my.historyHidden)

        val sw = settings.findViewById<Switch>(R.id.sw)
        touch(sw)
        assertTrue(sw.isChecked)
        // Turning the switch on stores 1 under sw_isopen; its default here is 0.
        assertEquals(1, OldTwoDataStore.gutData<Int>("sw_isopen", 0))
    }

    /** A finger's tap: the view is pressed while it is clicked (the switch heeds only pressed taps). */
    private fun touch(v: View) {
        v.isPressed = true
        Drive.click(v)
        // Released after the click, so the switch is not left pressed.
        v.isPressed = false
    }
}
