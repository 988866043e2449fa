/*
 * Checks the rules of the materials application in order. Submitting with no address gives a tip,
 * and a short phone number fails the format check. A valid phone but no street gives another tip,
 * and submitting with no item checked gives a third. None of these reaches the server. A valid
 * application is then recorded, and reopening the screen afterwards only shows a notice that
 * closes it.
 */
package com.selvovel.healthlittle.my.services

import android.widget.EditText
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.my.MaterialApplicationActivity
import com.selvovel.healthlittle.ui.my.ReceivingAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The promotional-materials application's rules: the address and its phone are checked, an item must be chosen; a made application shows as done. */
@RunWith(AppTestRunner::class)
class MaterialsRulesTest {
    @Test
    fun addressAndItemAreRequiredAndADoneApplicationIsShown() {
        val main = MyDrive.toMy()
        val apply = MyDrive.open(main, R.id.ll_apply_material, MaterialApplicationActivity::class.java)
        // Waits until the screen has requested the saved details, so later taps act on a loaded
        // form.
        Drive.until("the saved details") { Drive.backend.last("user/doctor/businessDetail") != null }
        Drive.click(apply.binding.checkSelect2)
        Drive.click(apply.binding.submit)
        Drive.tipShows("请填写收货信息")
        Drive.click(apply.findViewById(R.id.adress_no))
        val address = Drive.started(ReceivingAddressActivity::class.java)
        Drive.type(address.findViewById<EditText>(R.id.name), "王医生")
        // Seven digits fail the phone check; the eleven-digit number below passes and moves the
        // failure on to the missing address.
        Drive.type(address.findViewById<EditText>(R.id.phone), "1390000")
        Drive.click(address.findViewById(R.id.submit))
        Drive.tipShows("联系方式格式不正确")
        Drive.type(address.findViewById<EditText>(R.id.phone), "13900000002")
        Drive.click(address.findViewById(R.id.submit))
        Drive.tipShows("请填写收货地址")
        // The city picker is opened only after the province list has loaded, so the picker has
        // entries to confirm.
        Drive.until("the provinces") { address.mCity.isNotEmpty() }
        Drive.click(address.findViewById(R.id.rl_city))
        Drive.click(MyDrive.inDialog("确定"))
        Drive.type(address.findViewById<EditText>(R.id.adress), "长安街1号")
        Drive.click(address.findViewById(R.id.submit))
        // Delivers the address screen's result back to the application screen and finishes it by
        // hand.
        MyDrive.result(address, apply)
        // A second tap on the same box unchecks it, leaving no item chosen.
        Drive.click(apply.binding.checkSelect2)
        Drive.click(apply.binding.submit)
        Drive.tipShows("至少要选择一个")
        assertNull(MyDrive.my.materialApplication)

        Drive.click(apply.binding.checkSelect3)
        Drive.click(apply.binding.submit)
        MyDrive.inDialog("大约7-10天可邮寄")
        // Only the third box was checked, so the server receives "3".
        assertEquals("3", MyDrive.my.materialApplication!!["business"])
        val again = MyDrive.open(main, R.id.ll_apply_material, MaterialApplicationActivity::class.java)
        // Acknowledging the notice about the finished application closes the reopened screen.
        Drive.click(MyDrive.inDialog("知道了"))
        Drive.until("the screen to close") { again.isFinishing }
    }
}
