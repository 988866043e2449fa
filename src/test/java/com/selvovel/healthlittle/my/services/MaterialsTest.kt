/*
 * Walks a full materials application. A new address is entered and returned to the application
 * screen, two items are checked, and clinic hours are added through the hours screen. The
 * application is then confirmed. The test reads the application the fake server received: items,
 * full address and hours.
 */
package com.selvovel.healthlittle.my.services

import android.widget.EditText
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.my.MaterialApplicationActivity
import com.selvovel.healthlittle.ui.my.MaterialTimeSetActivity
import com.selvovel.healthlittle.ui.my.ReceivingAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Apply for a business card and a poster, shipped to a new address, with clinic hours on the card. */
@RunWith(AppTestRunner::class)
class MaterialsTest {
    @Test
    fun applicationWithAddressAndClinicHoursIsConfirmed() {
        val main = MyDrive.toMy()
        val apply = MyDrive.open(main, R.id.ll_apply_material, MaterialApplicationActivity::class.java)
        Drive.until("the saved details") { Drive.backend.last("user/doctor/businessDetail") != null }
        Drive.click(apply.findViewById(R.id.adress_no))
        val address = Drive.started(ReceivingAddressActivity::class.java)
        Drive.until("the provinces") { address.mCity.isNotEmpty() }
        Drive.type(address.findViewById<EditText>(R.id.name), "王医生")
        Drive.type(address.findViewById<EditText>(R.id.phone), "13900000002")
        Drive.click(address.findViewById(R.id.rl_city))
        Drive.click(MyDrive.inDialog("确定"))
        Drive.type(address.findViewById<EditText>(R.id.adress), "长安街1号")
        Drive.click(address.findViewById(R.id.submit))
        MyDrive.result(address, apply)
        // The returned name and phone are shown joined by two spaces.
        assertEquals("王医生  13900000002", apply.binding.namePhone.text.toString())

        Drive.click(apply.binding.checkSelect1)
        Drive.click(apply.binding.checkSelect2)
        Drive.click(apply.binding.submit)
        // Answering yes to the clinic-hours question opens the hours screen before anything is
        // sent.
        Drive.click(MyDrive.inDialog("需要"))
        val hours = Drive.started(MaterialTimeSetActivity::class.java)
        // The first slot maps to week 0 and meridiem 0 in the JSON sent as time.
        Drive.click(hours.findViewById(R.id.set1_1))
        Drive.click(hours.findViewById(R.id.submit))
        MyDrive.inDialog("大约7-10天可邮寄")
        val sent = MyDrive.my.materialApplication!!
        // Both checked boxes are sent comma-joined, as 1,2.
        assertEquals("1,2", sent["business"])
        // City and area come from the picker's default choice, and the street is the typed text.
        assertEquals("北京市东城区长安街1号", sent["city"] + sent["area"] + sent["address"])
        assertEquals("[{\"week\":0,\"meridiem\":0}]", sent["time"])
    }
}
