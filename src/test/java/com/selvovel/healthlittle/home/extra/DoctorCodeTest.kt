package com.selvovel.healthlittle.home.extra

import android.view.View
import com.selvovel.backend.HomeServicePart
import com.selvovel.backend.HomeServiceState.QrRecord
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.BottomListDialog
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.ui.home.personalcenter.DoctorCodeActivity
import com.selvovel.healthlittle.ui.home.service.set.UnmActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * My doctor card: the invite card with my service codes, switched from one to another; my own card,
 * its number and free-message allowance; share it (WeChat does the rest; saving needs a media store).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded for real: a file that is no image shows nothing
class DoctorCodeTest {
    @Test
    fun showsAndSharesTheCard() {
        val h = HomeServicePart.of(Drive.backend)
        // Two service QR codes made earlier (服务二维码).
        h.qrRecords += listOf("27", "28").map { QrRecord(h.nextId("qr"), h.service(it)!!, "7天", System.currentTimeMillis()) }
        val (_, home) = MyDrive.home()
        Drive.click(home.binding.alCode)
        val card = Drive.started(DoctorCodeActivity::class.java)
        Drive.until("the invite card's first code") { card.binding.codeName.text.toString() == "图文问诊(7天)" }
        assertEquals(View.VISIBLE, card.binding.rightGroup.visibility)
        Drive.click(card.binding.rightGroup)
        Drive.click(MyDrive.row(Drive.dialog(card, BottomListDialog::class.java).requireView().findViewById(R.id.sr), 1))
        Drive.until("the other code") { card.binding.codeName.text.toString() == "电话问诊(7天)" }

        Drive.click(card.binding.tab2)
        Drive.until("the card") { card.binding.num1.text.toString() == Drive.backend.state.doctor.accountNumber }
        Drive.until("the free messages") { card.binding.count.text.toString() == "5条" }
        Drive.until("the card's picture") { card.binding.ivZxing.drawable != null }

        Drive.click(card.binding.share)
        Drive.dialog(card, WxShareDialogFragment::class.java)

        Drive.click(card.binding.rlCount)
        assertEquals(true, Drive.asked(UnmActivity::class.java))
    }
}
