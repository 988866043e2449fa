/*
 * Follows certification from an uncertified account's withdrawal through RenZhengActivity and
 * CardActivity to CheckResultActivity. A rejection is then set on the backend state by the test
 * itself. The form is filled field by field, with pickers for city and title. The first submit is
 * refused until a clinic row is chosen. The submitted request is checked field by field, and the
 * profile type is still 0 after submitting. The rejected result page offers 重新认证, which reopens
 * the form with the submitted name.
 */
package com.selvovel.healthlittle.my.income

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.renzheng.CardActivity
import com.selvovel.healthlittle.ui.renzheng.CheckResultActivity
import com.selvovel.healthlittle.ui.renzheng.RenZhengActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CertificationTest {
    /**
     * An uncertified doctor's withdrawal leads to certification; a form without a clinic is refused;
     * the qualification and ID photos are submitted and wait for review (ID photos that no card on file reads are flagged); the review (the test's call) turns it down with a reason,
     * which the result page shows, and re-certifying opens the form filled in as submitted.
     */
    @Test
    fun certifyThenSeeTheRejectionAndRecertify() {
        val (main, _) = MyDrive.toMy(certified = false)
        val row = main.findViewById<View>(R.id.ll_out_money)
        Drive.until("the withdraw row") { row.isShown }
        Drive.click(row)
        // The prompt is a plain Dialog, found by its go button among the showing dialogs; if
        // several match, the last one is taken.
        var go: View? = null
        Drive.until("the certification prompt") {
            go = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(R.id.go) }.lastOrNull()
            go != null
        }
        Drive.click(go!!)
        // Opening certification from the prompt must not yet send an order/doctor/apply request.
        assertNull(Drive.backend.last("order/doctor/apply"))

        val ren = Drive.started(RenZhengActivity::class.java)
        val form = ren.binding
        Drive.type(form.name, "王医生")
        Drive.type(form.workUnit, "北京协和医院")
        // The city picker needs the regions from inquiryDoctor, so the test waits for that request
        // before opening it.
        Drive.until("the regions") { Drive.backend.last("user/doctor/inquiryDoctor") != null }
        Drive.click(form.rlCity)
        MyDrive.pick("上海市", "上海市")
        Drive.click(form.rlTitle)
        MyDrive.pick("国家心理治疗师")
        Drive.click(form.next)
        // No clinic has been chosen at this first next, so the form stays and shows this tip.
        Drive.tipShows("最少要选择一个门诊或中心")
        MyDrive.tapRow(form.rc, "心理门诊")
        Drive.type(form.goodat, "焦虑抑郁")
        MyDrive.pickPhoto(ren, form.image, MyDrive.photo("head.jpg"))
        Drive.click(form.next)

        val card = Drive.started(CardActivity::class.java)
        // Each of the four views goes through the picker in turn with a blank 8×8 image from
        // MyDrive.photo, which no card on file can be read from, hence the tip that follows.
        for (iv in with(card.binding) { listOf(iv01, iv02, iv03, iv04) }) MyDrive.pickPhoto(card, iv)
        Drive.tipShows("身份证照片不可用，请重新上传")
        Drive.click(card.binding.authFinish)
        val result = Drive.started(CheckResultActivity::class.java)
        val sent = Drive.backend.last("user/doctor/Authentication")!!
        // Each request field is read as a string: the picked province, city and title arrive as
        // these codes, not as the labels chosen in the pickers.
        assertEquals(listOf("王医生", "5", "310000", "310100", "1"), listOf("name", "title", "province", "city", "door").map { sent.str(it) })
        assertEquals(0, Drive.backend.state.doctor.profile.type)
        Drive.until("the submission time") { result.findViewById<TextView>(R.id.wait_time).text.isNotEmpty() }
        MyDrive.back(result, main)

        // The review is played by changing the backend state directly, with the reason the result
        // page must then show.
        MyDrive.my.rejectCertification(Drive.backend.state, "执业证书照片不清晰")
        Drive.click(main.findViewById(R.id.rl_user_info))
        val rejected = Drive.started(CheckResultActivity::class.java)
        val push = rejected.findViewById<TextView>(R.id.push)
        // The button's text changes only once the result page has loaded the rejected status.
        Drive.until("the review's answer") { push.text.toString() == "重新认证" }
        assertTrue(MyDrive.screen(rejected).contains("执业证书照片不清晰"))
        Drive.click(push)
        val again = Drive.started(RenZhengActivity::class.java)
        // The form refills after it opens, so the name is awaited rather than read at once.
        Drive.until("the submitted form") { again.binding.name.text.toString() == "王医生" }
    }
}
