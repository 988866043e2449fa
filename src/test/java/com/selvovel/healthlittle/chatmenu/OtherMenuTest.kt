package com.selvovel.healthlittle.chatmenu

import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.dialog.CardDialogFragment
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.remark.CreateRemarkActivity
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.my.ReportingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The electronic record, a coupon (its dialog kept through a rotation), and the menu entries that open other parts' screens. */
@RunWith(AppTestRunner::class)
class OtherMenuTest {
    @Test
    fun recordCouponProductsAndReport() {
        val chat = MyDrive.openChat("李四")
        val p = MyDrive.patient("李四")

        // 电子档案: a note is written (an empty one is refused) and then listed.
        MyDrive.menu(chat, "电子档案")
        val record = Drive.started(RemarkActivity::class.java)
        Drive.click(record.findViewById(R.id.patient_bt))
        val note = Drive.started(CreateRemarkActivity::class.java)
        Drive.click(note.findViewById(R.id.bt_add_img))
        Drive.tipShows("请填写备注内容")
        Drive.type(note.findViewById(R.id.ed_add), "复诊时复查睡眠量表")
        Drive.click(note.findViewById(R.id.bt_add_img))
        MyDrive.until(note, "the note saved") { MyDrive.chat.caseNotes.size == 1 }
        Drive.tipShows("备注成功")
        record.finish()
        MyDrive.menu(chat, "电子档案")
        val again = Drive.started(RemarkActivity::class.java)
        MyDrive.until(again, "the note listed") { MyDrive.screen(again).contains("1条医生备注") }

        // 优惠券: one coupon is picked and granted to the patient.
        MyDrive.menu(chat, "优惠券")
        val cards = Drive.dialog(chat, CardDialogFragment::class.java)
        MyDrive.tap(chat, "问诊优惠券")
        Drive.click(cards.requireView().findViewById(R.id.btn_pos))
        MyDrive.until(chat, "the coupon granted") { Drive.tip() == "发放成功" }
        assertEquals(p.chatId to "c1", MyDrive.chat.granted.single())

        // 推荐产品 and 举报 open the Home part's product list for this chat, and the report form.
        MyDrive.menu(chat, "推荐产品")
        assertEquals(p.chatId, Drive.take(HealthActivity::class.java).getStringExtra("chat_home"))
        MyDrive.menu(chat, "举报")
        assertTrue(Drive.asked(ReportingActivity::class.java))

        // Rotated while the coupon dialog shows, the chat is rebuilt with the dialog in it, for the same chat.
        MyDrive.menu(chat, "优惠券")
        Drive.dialog(chat, CardDialogFragment::class.java)
        chat.recreate()
        Drive.until("the rebuilt chat's coupon dialog") {
            val again = AppManager.sAppManager.currentActivity
            again is GroupChatActivity && again !== chat && again.supportFragmentManager.fragments.any { it is CardDialogFragment && it.chatId == p.chatId }
        }
    }
}
