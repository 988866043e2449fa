package com.selvovel.healthlittle.home.extra

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.ui.home.personalcenter.DoctorCodeActivity
import com.selvovel.healthlittle.ui.home.service.set.UnmActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** H1: my doctor card: its number and free-message allowance; share it (WeChat does the rest; saving needs a media store). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded for real: a file that is no image shows nothing
class DoctorCodeTest {
    @Test
    fun showsAndSharesTheCard() {
        val (_, home) = MyDrive.home()
        Drive.click(home.binding.alCode)
        val card = Drive.started(DoctorCodeActivity::class.java)
        Drive.until("the card") { card.binding.num1.text.toString() == Drive.backend.state.doctor.accountNumber }
        Drive.until("the free messages") { card.binding.count.text.toString() == "5条" }
        Drive.until("the card's picture") { card.binding.ivZxing.drawable != null }

        Drive.click(card.binding.share)
        Drive.dialog(card, WxShareDialogFragment::class.java)

        Drive.click(card.binding.rlCount)
        assertEquals(true, Drive.asked(UnmActivity::class.java))
    }
}
