package com.selvovel.healthlittle.my.services

import android.widget.EditText
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.ui.my.incomeset.AddIncomeActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.backend.MyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** J21's rules: a clinic needs its hospital and a count within range, and a period another clinic holds is refused. */
@RunWith(AppTestRunner::class)
class ClinicRulesTest {
    @Test
    fun missingHospitalCountOutOfRangeAndTakenPeriodAreRefused() {
        MyDrive.my.visits += MyState.Visit("v1").apply {
            hospital = "市第一医院"; frequency = 0; amount = "10"; time = "[{\"time\":\"周一\",\"time_slot\":0}]"
        }
        val main = MyDrive.toMy()
        val list = MyDrive.open(main, R.id.rl_offline_clinic, IncomeSeListActivity::class.java)
        Drive.click(list.binding.submit)
        val add = Drive.started(AddIncomeActivity::class.java)
        Drive.until("the allowed range") { add.mIncomeData != null }
        Drive.click(add.binding.submit)
        Drive.tipShows("请选择出诊医院")

        Drive.type(add.binding.name, "市第二医院")
        Drive.click(add.binding.rlType)
        Drive.click(MyDrive.dialog(R.id.tab1).findViewById(R.id.tab1))
        Drive.click(add.binding.rlUnm)
        val count = Drive.dialog(add, EtServiceNumDialogFragment::class.java).requireView()
        Drive.type(count.findViewById<EditText>(R.id.et_content), "51")
        Drive.click(count.findViewById(R.id.tv_ok))
        Drive.tipShows("请输入1~50之间")
        Drive.type(count.findViewById<EditText>(R.id.et_content), "5")
        Drive.click(count.findViewById(R.id.tv_ok))

        MyDrive.tapRow(add.binding.rc, 1, R.id.am)
        assertEquals("该时段已存在问诊", MyDrive.toast())
        Drive.click(add.binding.submit)
        Drive.tipShows("请设置出诊时间")
        assertFalse(add.isFinishing)
        assertEquals(1, MyDrive.my.visits.size)
    }
}
