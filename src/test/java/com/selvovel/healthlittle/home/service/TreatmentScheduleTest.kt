/*
 * Drives the treatment schedule screen from Home through service settings and the 个性化诊治 row,
 * publishes the day's slots, then closes the first one. The test holds the list from
 * MyDrive.state.schedules and waits on it, so each wait sees what the publish and close did. It
 * then trims that same list and reopens the day to check how the two lists and the open-slot
 * confirmation behave.
 */
package com.selvovel.healthlittle.home.service

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.service.ServiceSetActivity
import com.selvovel.healthlittle.ui.home.service.set.TreatmentSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Today's 个性化诊治 slots published (8:00-18:00 by 30 minutes), then the first one closed. */
@RunWith(AppTestRunner::class)
class TreatmentScheduleTest {
    @Test
    fun slotsArePublishedAndOneIsClosed() {
        val main = Drive.toMain()
        val set = MyDrive.fromHome(main, R.id.my_prvivate_doctor, ServiceSetActivity::class.java)
        Drive.click(MyDrive.row(set.findViewById(R.id.rc), "个性化诊治"))
        val treatment = Drive.started(TreatmentSetActivity::class.java)
        Drive.click(treatment.findViewById(R.id.send))
        // The dialog states how many slots will be published: 8:00 to 18:00 in 30-minute steps is
        // 10 hours × 2 = 20, the size awaited below.
        val count = MyDrive.inDialog("发布档期： 20个")
        Drive.click((count.parent as View).findViewById(R.id.send))
        // The list is held as a reference, so later waits see the slots the publish adds and the
        // status the close changes.
        val slots = MyDrive.state.schedules
        Drive.until("the slots") { slots.size == 20 }
        MyDrive.tip("发布成功")
        val am = treatment.findViewById<RecyclerView>(R.id.rc1)
        // 08:00-08:30 is the first slot, the one the close acts on and that slots.first() checks.
        MyDrive.row(am, "08:00-08:30")
        Drive.click(treatment.findViewById(R.id.check))
        Drive.click(MyDrive.inDialog("确认关闭档期"))
        Drive.until("the first slot closed") { slots.first().status == 1 }
        MyDrive.tip("档期已关闭")
        MyDrive.row(am, "已关闭")

        // A day with morning slots only: the selected slot can still be changed.
        slots.removeAll { java.util.Calendar.getInstance().apply { timeInMillis = it.start }.get(java.util.Calendar.HOUR_OF_DAY) >= 12 }
        // After dropping every slot starting at hour 12 or later, 8 remain (08:00 to 11:30 in
        // half-hour steps), and reopening the day must reload from them.
        Drive.click(treatment.findViewById(R.id.ll1))
        Drive.until("the morning slots only") {
            // The first list must hold all the remaining slots and the second none; a missing
            // adapter on the second counts as empty.
            am.adapter?.itemCount == slots.size && (treatment.findViewById<RecyclerView>(R.id.rc2).adapter?.itemCount ?: 0) == 0
        }
        // The first slot was closed earlier and is kept by the trim, so the action now asks to
        // open it.
        Drive.click(treatment.findViewById(R.id.check))
        MyDrive.inDialog("确认打开档期")
    }
}
