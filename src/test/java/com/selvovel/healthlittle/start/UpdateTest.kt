package com.selvovel.healthlittle.start

import android.view.View
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.InstallApkDialogFragment
import com.selvovel.healthlittle.dialog.ServiceAgreeDialogFragment
import com.selvovel.healthlittle.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class UpdateTest {
    /** J2: an optional update can be put off; a forced one can't, and upgrading registers the device. */
    @Test
    fun optionalAndForcedUpdates() {
        Drive.backend.state.publishUpdate(false)
        val splash = Drive.launch()
        Drive.click(Drive.dialog(splash, ServiceAgreeDialogFragment::class.java).requireView().findViewById(R.id.bt_btn2))
        val optional = Drive.dialog(splash, InstallApkDialogFragment::class.java).requireView()
        assertEquals(View.VISIBLE, optional.findViewById<View>(R.id.btn_cancel).visibility)
        Drive.click(optional.findViewById(R.id.btn_cancel))
        Drive.started(LoginActivity::class.java)

        Drive.backend.state.publishUpdate(true)
        val again = Drive.launch()
        val forced = Drive.dialog(again, InstallApkDialogFragment::class.java).requireView()
        assertEquals(View.GONE, forced.findViewById<View>(R.id.btn_cancel).visibility)
        Drive.click(forced.findViewById(R.id.btn_pos))
        Drive.until("the device to be registered") { Drive.backend.last("user/doctor/addDevice") != null }
    }
}
