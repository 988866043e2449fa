/*
 * Makes a service QR code from CreateServiceQRCodeActivity, opened from Home. A service whose
 * packages are all closed sends the doctor to its settings screen. An open service asks for
 * confirmation and then opens the code card. The one record this creates is then found in
 * ServiceQRCodeRecordActivity by its service class and 有效 state, shown again and cancelled.
 */
package com.selvovel.healthlittle.home.service

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.service.set.TelActivity
import com.selvovel.healthlittle.ui.home.serviceqrcode.CreateServiceQRCodeActivity
import com.selvovel.healthlittle.ui.home.serviceqrcode.ServiceQRCodeActivity
import com.selvovel.healthlittle.ui.home.serviceqrcode.ServiceQRCodeRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A QR code made for an open service and a duration; a closed service leads to its settings
 * instead. The code is found in 生成记录 by its class, shown again, and cancelled.
 */
@RunWith(AppTestRunner::class)
class ServiceQrCodeTest {
    @Test
    fun aServiceQrCodeIsMadeShownAgainAndCancelled() {
        val main = Drive.toMain()
        // Closing every package under key 9 must make the 电话问诊 row open TelActivity instead of
        // making a code.
        MyDrive.state.settings[9]!!.rows.forEach { it.isOpen = 0 }
        val create = MyDrive.fromHome(main, R.id.linner_home_record, CreateServiceQRCodeActivity::class.java)
        val services = create.findViewById<RecyclerView>(R.id.rc)
        Drive.click(MyDrive.row(services, "电话问诊"))
        Drive.started(TelActivity::class.java)

        Drive.click(MyDrive.row(services, "图文问诊"))
        Drive.click(MyDrive.inDialog("确定"))
        val card = Drive.started(ServiceQRCodeActivity::class.java)
        // single() also checks that the 确定 tap made exactly one record.
        val made = MyDrive.state.qrRecords.single()
        assertEquals("图文问诊", card.findViewById<TextView>(R.id.head).text.toString())
        // The second line joins the service name, three spaces, 服务时长 and the record's node value.
        assertEquals("图文问诊   服务时长${made.node}", card.findViewById<TextView>(R.id.tv_1).text.toString())

        MyDrive.titleRight(create)
        val records = Drive.started(ServiceQRCodeRecordActivity::class.java)
        Drive.click(MyDrive.row(records.binding.rc, "图文问诊"))
        val row = MyDrive.row(records.binding.recyclerview, "有效")
        Drive.click(row.findViewById(R.id.see_qrcode))
        Drive.started(ServiceQRCodeActivity::class.java)
        Drive.click(row.findViewById(R.id.cancel))
        MyDrive.confirm()
        // Cancelling moves the record's status to 2 and must show the tip 已作废.
        Drive.until("the code cancelled") { made.status == 2 }
        MyDrive.tip("已作废")
    }
}
