/*
 * Opens each one-price screen of ServiceSetActivity with its backend settings key and waits for
 * the stored price. It then enters a price of 45 and a message count of 12 through the number
 * dialog, waiting for each in the backend. 快速开药, key 16, also has its sw2 switch turned on. 私人医生,
 * key 7, gets a monthly price of 260 and is switched off. With the backend then refusing
 * privateInquiry requests, a further tap must leave the switch off.
 */
package com.selvovel.healthlittle.home.service

import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.service.ServiceSetActivity
import com.selvovel.healthlittle.ui.home.service.set.HelpActivity
import com.selvovel.healthlittle.ui.home.service.set.OpenDrugActivity
import com.selvovel.healthlittle.ui.home.service.set.PhysicalActivity
import com.selvovel.healthlittle.ui.home.service.set.PrivateActivity
import com.selvovel.healthlittle.ui.home.service.set.QuckActivity
import com.selvovel.healthlittle.ui.home.service.set.role.PhysicalRoleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The one-price screens of 服务设置, the counsellor role's 心理体检 among them, set price and
 * message count (快速开药 also turns on its drug recommendations); 私人医生 sets a monthly price and is switched off.
 */
@RunWith(AppTestRunner::class)
class ServiceSingleSetTest {
    @Test
    fun eachOnePriceScreenSetsPriceAndCount() {
        val main = Drive.toMain()
        val set = MyDrive.fromHome(main, R.id.my_prvivate_doctor, ServiceSetActivity::class.java)
        val list = set.findViewById<RecyclerView>(R.id.rc)
        val settings = MyDrive.state.settings
        // Each triple is the list row's text, the screen it must open and the key of its entry in
        // the backend settings.
        val screens = listOf(
            Triple("心理体检", PhysicalActivity::class.java, 1), Triple("首次开药", OpenDrugActivity::class.java, 5),
            Triple("快速开药", QuckActivity::class.java, 16), Triple("急救问诊", HelpActivity::class.java, 11),
            Triple("心理体检咨询", PhysicalRoleActivity::class.java, 13),
        )
        for ((name, cls, type) in screens) {
            val screen = MyDrive.open(list, name, cls)
            val price = screen.findViewById<TextView>(R.id.price)
            Drive.until("$name's price") { price.text == settings[type]!!.rows[0].price }
            // The price is entered through rl_price but read from the price label, so the label is
            // awaited on its own after the backend row.
            MyDrive.enter(screen, screen.findViewById(R.id.rl_price), "45")
            Drive.until("$name's new price") { settings[type]!!.rows[0].price == "45" }
            Drive.until("$name's price shown") { price.text == "45" }
            MyDrive.enter(screen, screen.findViewById(R.id.rl_count), "12")
            // The count is stored once per key as askNum, not in a package row.
            Drive.until("$name's new count") { settings[type]!!.askNum == "12" }
            MyDrive.tip("设置成功")
            if (type == 16) {
                Drive.click(screen.findViewById(R.id.sw2))
                Drive.until("the drug recommendations on") { settings[16]!!.showDrug == 1 && screen.findViewById<Switch>(R.id.sw2).isChecked }
            }
        }

        val private = MyDrive.open(list, "私人医生", PrivateActivity::class.java)
        Drive.until("the monthly price") { private.findViewById<TextView>(R.id.tv1).text == settings[7]!!.oneMonth }
        MyDrive.enter(private, private.findViewById(R.id.al1), "260")
        Drive.until("the new monthly price") { settings[7]!!.oneMonth == "260" }
        Drive.click(private.findViewById(R.id.sw))
        // open() on key 7 must turn false after the tap, and the switch must show unchecked.
        Drive.until("private doctor switched off") { !settings[7]!!.open() }
        assertFalse(private.findViewById<Switch>(R.id.sw).isChecked)

        // A change the backend refuses leaves the switch showing the stored state (off).
        Drive.backend.route("user/doctor/privateInquiry") { com.selvovel.backend.fail("设置失败") }
        // The last recorded request is kept so the new, refused one can be told apart by identity.
        val before = Drive.backend.last("user/doctor/privateInquiry")
        Drive.click(private.findViewById(R.id.sw))
        Drive.until("the refused change") { Drive.backend.last("user/doctor/privateInquiry") !== before }
        // Idling lets the app finish handling the failure before the switch is read.
        Drive.idle()
        assertFalse(private.findViewById<Switch>(R.id.sw).isChecked)
    }
}
