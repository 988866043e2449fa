/*
 * Sends a text with a picture to two picked patients. It then checks each of their conversations,
 * a third patient's empty conversation and the history list. Submitting with no one selected is
 * tried first and is refused with a tip before the two patients are picked.
 */
package com.selvovel.healthlittle.patients

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.groupsend.text.Text1SendActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupSendTextTest {
    /** A text sent to two chosen patients reaches both their conversations (and no one else's), and shows in the history. */
    @Test
    fun textReachesEachChosenPatientsConversation() {
        val (history, pick) = MyDrive.toGroupSendPicker(1)
        val rc = pick.findViewById<RecyclerView>(R.id.rc)
        // Waits for the list to load, so the empty submit below runs against a loaded list.
        MyDrive.row(rc, "张三")
        Drive.click(pick.findViewById(R.id.submit))
        MyDrive.tip("未选择患者")
        MyDrive.tapRow(rc, "张三")
        MyDrive.tapRow(rc, "李四")
        Drive.click(pick.findViewById(R.id.submit))
        val text = Drive.started(Text1SendActivity::class.java)
        Drive.type(text.findViewById(R.id.et), "下周一停诊一天")
        // With a picture of the notice.
        com.selvovel.healthlittle.my.income.MyDrive.pickPhoto(text, text.findViewById(R.id.image))
        // The screen's url is set once the upload finishes, and the picture check below compares
        // against it.
        Drive.until("the picture uploaded") { text.url != null }
        Drive.click(text.findViewById(R.id.submit))
        MyDrive.tip("发送成功")
        for (name in listOf("张三", "李四")) {
            // Each conversation holds exactly two messages, the text first and the picture second,
            // destructured in that order.
            val (m, picture) = MyDrive.conversation(name).also { assertEquals(2, it.size) }
            assertEquals("下周一停诊一天", m.textElem.text)
            assertTrue(m.isSelf)
            assertEquals(text.url, picture.imageElem.imageList[0].url)
        }
        assertTrue(MyDrive.conversation("王五").isEmpty())

        MyDrive.back(history)
        MyDrive.row(history.findViewById(R.id.recyclerview), "下周一停诊一天")
        // The empty-state view is hidden once the history has a record.
        assertEquals(View.GONE, history.findViewById<View>(R.id.isempty).visibility)
    }
}
