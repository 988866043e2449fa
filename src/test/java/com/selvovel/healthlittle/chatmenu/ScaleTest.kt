/*
 * Drives the chat menu's scale flow from start to finish: 量表检测 opens the scale picker, one scale
 * under 情绪 is picked, and the selection screen confirms it. The test then waits for a Checkup card
 * in the patient's chat and checks the backend's last sendMeasureTo request for this patient's
 * unionid and the scale's name.
 */
package com.selvovel.healthlittle.chatmenu

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.imscale.ImScaleActivity
import com.selvovel.healthlittle.ui.conversation.imscale.ImScaleSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The doctor sends a scale from the chat menu; the patient gets its card. */
@RunWith(AppTestRunner::class)
class ScaleTest {
    @Test
    fun freeScaleIsSentAsACard() {
        val chat = MyDrive.openChat("李四")
        MyDrive.menu(chat, "量表检测")
        val scales = Drive.started(ImScaleActivity::class.java)
        MyDrive.tap(scales, "情绪")
        MyDrive.tap(scales, "抑郁自评量表")
        // The next button's label counts the picked scales, so 下一步(1) shows exactly one was picked
        // before the test moves on.
        MyDrive.until(scales, "one scale picked") { MyDrive.screen(scales).contains("下一步(1)") }
        Drive.click(scales.findViewById(R.id.next))
        val select = Drive.started(ImScaleSelectActivity::class.java)
        Drive.click(select.findViewById(R.id.next))
        Drive.until("the scale card in the chat") { "Checkup" in MyDrive.customTypes(MyDrive.patient("李四").chatId) }
        MyDrive.until(chat, "the card to show") { MyDrive.screen(chat).contains("抑郁自评量表") }
        val sent = Drive.backend.last("user/doctor/sendMeasureTo")!!
        assertEquals(MyDrive.patient("李四").unionid, sent.str("patient_unionid"))
        assertTrue(sent.str("measure").contains("抑郁自评量表"))
        // Sending is expected to close both picker screens and leave the chat on top.
        assertTrue(select.isFinishing && scales.isFinishing)
    }
}
