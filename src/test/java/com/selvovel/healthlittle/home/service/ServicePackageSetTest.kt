/*
 * Opens each listed package screen from ServiceSetActivity with its backend settings key. For
 * each, it waits for the first package's stored price, enters 66 through the number dialog and
 * waits for both the backend row and the field to show it. 电话问诊 is then checked for a refused
 * price and a package switch. 图文问诊 is checked for its message-type picker and its title-bar QR
 * code, whose card is headed by the service name.
 */
package com.selvovel.healthlittle.home.service

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.service.ServiceSetActivity
import com.selvovel.healthlittle.ui.home.service.set.ImgTextActivity
import com.selvovel.healthlittle.ui.home.service.set.PsychologyActivity
import com.selvovel.healthlittle.ui.home.service.set.TelActivity
import com.selvovel.healthlittle.ui.home.service.set.VideoActivity
import com.selvovel.healthlittle.ui.home.service.set.role.PictureRoleActivity
import com.selvovel.healthlittle.ui.home.service.set.role.VideoRoleActivity
import com.selvovel.healthlittle.ui.home.serviceqrcode.ServiceQRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The package screens of 服务设置, the counsellor role's 图文咨询 and 心理咨询 among them. Each sets
 * its first package's price; a price out of range is refused; a package is switched on; 图文问诊's
 * message type is chosen and its 服务二维码 made.
 */
@RunWith(AppTestRunner::class)
class ServicePackageSetTest {
    @Test
    fun eachPackageScreenSetsPricesAndSwitches() {
        val main = Drive.toMain()
        val set = MyDrive.fromHome(main, R.id.my_prvivate_doctor, ServiceSetActivity::class.java)
        val list = set.findViewById<RecyclerView>(R.id.rc)
        val settings = MyDrive.state.settings
        // Each triple is the list row's text, the screen it must open and the key of its entry in
        // the backend settings.
        val screens = listOf(
            Triple("图文问诊", ImgTextActivity::class.java, 8), Triple("电话问诊", TelActivity::class.java, 9),
            Triple("视频问诊", VideoActivity::class.java, 10), Triple("心理咨询", PsychologyActivity::class.java, 15),
            Triple("图文咨询", PictureRoleActivity::class.java, 12), Triple("心理咨询(咨询师)", VideoRoleActivity::class.java, 14),
        )
        for ((name, cls, type) in screens) {
            val screen = MyDrive.open(list, name, cls)
            val price = screen.findViewById<TextView>(R.id.et_price1)
            // The field must show the stored first price under this screen's key before it is
            // edited, which ties each screen to its own key.
            Drive.until("$name's prices") { price.text == settings[type]!!.rows[0].price }
            MyDrive.enter(screen, price, "66")
            Drive.until("$name's new price, shown") { settings[type]!!.rows[0].price == "66" && price.text.toString() == "66" }
            MyDrive.tip("设置成功")
        }

        val tel = MyDrive.open(list, "电话问诊", TelActivity::class.java)
        // 600 is above the range of 1 to 500 that the tip names; the first price must stay 66,
        // which is checked after the switch.
        MyDrive.enter(tel, tel.findViewById(R.id.et_price1), "600")
        MyDrive.tip("请输入1~500之间")
        // sw2 opens the second package, rows[1], under key 9.
        Drive.click(tel.findViewById(R.id.sw2))
        Drive.until("the second package open") { settings[9]!!.rows[1].isOpen == 1 }
        assertEquals("66", settings[9]!!.rows[0].price)

        val imgText = MyDrive.open(list, "图文问诊", ImgTextActivity::class.java)
        Drive.until("the message type") { imgText.findViewById<TextView>(R.id.type).text == "仅图文" }
        Drive.click(imgText.findViewById(R.id.rl_type))
        Drive.click(MyDrive.inDialog("语音及图文"))
        Drive.until("voice and text") { imgText.findViewById<TextView>(R.id.type).text == "语音及图文" }
        // Picking 语音及图文 must store messageType 1 under key 8.
        assertEquals(1, settings[8]!!.messageType)
        MyDrive.titleRight(imgText)
        Drive.click(MyDrive.inDialog("确定"))
        val card = Drive.started(ServiceQRCodeActivity::class.java)
        assertEquals("图文问诊", card.findViewById<TextView>(R.id.head).text.toString())
    }
}
