/*
 * Checks two ServiceSetActivity rows. 药价及赠送 opens UnmActivity, whose day picker and number dialog
 * save the free-message days and purchase count to the backend, and a reopened screen shows the
 * saved values. 挂号 opens HospitalActivity, where a registration's dialog turns its isFree from 0
 * to 1.
 */
package com.selvovel.healthlittle.home.service

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.HospitalServiceSetDialogFragment
import com.selvovel.healthlittle.ui.home.service.HospitalActivity
import com.selvovel.healthlittle.ui.home.service.ServiceSetActivity
import com.selvovel.healthlittle.ui.home.service.set.UnmActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Free-message days and counts saved and shown again; a registration made free. */
@RunWith(AppTestRunner::class)
class FreeMessageAndRegistrationTest {
    @Test
    fun freeMessagesAreSavedAndARegistrationIsMadeFree() {
        val main = Drive.toMain()
        val set = MyDrive.fromHome(main, R.id.my_prvivate_doctor, ServiceSetActivity::class.java)
        val list = set.findViewById<RecyclerView>(R.id.rc)
        val free = MyDrive.state.freeMessage
        Drive.click(MyDrive.row(list, "药价及赠送"))
        val unm = Drive.started(UnmActivity::class.java)
        // The first label must show the backend's stored days before anything is changed.
        Drive.until("the allowances") { unm.binding.tv1.text == "服务时效:${free.baoDaoTime}天" }
        Drive.click(unm.binding.rl1)
        Drive.click(MyDrive.inDialog("7天"))
        Drive.until("the check-in days") { free.baoDaoTime == "7" }
        // The picker's 7 days are kept as "7" in the state but sent as 168, that is 7 × 24.
        assertEquals("168", Drive.backend.last("user/doctor/setFreeMessage")!!.str("bao_dao_time"))
        MyDrive.enter(unm, unm.binding.rl2Unm, "9")
        Drive.until("the purchase count") { free.freeNum == "9" }
        Drive.click(MyDrive.row(list, "药价及赠送"))
        val again = Drive.started(UnmActivity::class.java)
        // Reopening from the list gives a fresh UnmActivity, so the new screen must itself show
        // the saved 7 days and the count 9.
        Drive.until("the saved allowances") { again.binding.tv1.text == "服务时效:7天" && again.binding.unm.text == "9" }

        val registration = MyDrive.state.registrations.first { it.isFree == 0 }
        Drive.click(MyDrive.row(list, "挂号"))
        val hospital = Drive.started(HospitalActivity::class.java)
        Drive.click(MyDrive.row(hospital.findViewById(R.id.rc), registration.name))
        val dialog = Drive.dialog(hospital, HospitalServiceSetDialogFragment::class.java).requireView()
        // Tapping tab2 and then btn_pos must turn the registration's isFree to 1 and show the tip
        // 设置成功.
        Drive.click(dialog.findViewById(R.id.tab2))
        Drive.click(dialog.findViewById(R.id.btn_pos))
        Drive.until("the free registration") { registration.isFree == 1 }
        MyDrive.tip("设置成功")
    }
}
