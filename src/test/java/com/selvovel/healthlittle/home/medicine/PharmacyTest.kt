/*
 * Walks the 我的药房 screen through four actions in turn: adding a drug from the full list, removing
 * one with a long press, opening and sharing one's details, and searching. Every step starts from
 * the same MedicineBoxActivity, and its list `mine` is checked again after each child screen is
 * closed with MedDrive.back. HomeMedicinePart.oftens holds the ids of the pharmacy's drugs, and
 * the UI steps are checked against it.
 */
package com.selvovel.healthlittle.home.medicine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.my.services.MyDrive
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineBoxActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Home 我的药房: add a drug from 全部药品, remove one by a long press, open one's details, look one up. */
@RunWith(AppTestRunner::class)
class PharmacyTest {
    @Test
    fun drugsAreAddedRemovedAndLookedUp() {
        // Needed before the share step, which expects an intent aimed at the com.tencent.mm
        // package.
        MyDrive.weChatInstalled()
        val main = MedDrive.home()
        MedDrive.tap(main, R.id.my_single_interrogation)
        val box = Drive.started(MedicineBoxActivity::class.java)
        val mine = box.findViewById<RecyclerView>(R.id.list)
        MedDrive.rowWith(mine, "右佐匹克隆片")

        MedDrive.tap(box, R.id.add1)
        val all = Drive.started(MedicineListActivity::class.java)
        Drive.click(MedDrive.rowWith(all.findViewById(R.id.rc), "酒石酸唑吡坦片").findViewById(R.id.isadd))
        // Waits on the backend's oftens rather than on the screen, because the box list is checked
        // only after returning to it.
        Drive.until("the drug in my pharmacy") { "d2" in HomeMedicinePart.of(Drive.backend).oftens }
        MedDrive.tap(all, R.id.page_title_left_group)
        MedDrive.back(box, all)
        MedDrive.rowWith(mine, "酒石酸唑吡坦片")

        MedDrive.rowWith(mine, "右佐匹克隆片").performLongClick()
        MedDrive.answer("删除")
        Drive.until("the drug gone") { MedDrive.rows(mine).none { "右佐匹克隆片" in it } }
        // Only d2 remains after one add and one removal, so the pharmacy held 右佐匹克隆片 as its only
        // drug before d2 was added.
        assertEquals(listOf("d2"), HomeMedicinePart.of(Drive.backend).oftens.toList())

        Drive.click(MedDrive.rowWith(mine, "酒石酸唑吡坦片"))
        val info = Drive.started(DrugInfoActivity::class.java)
        assertEquals("药品详情", info.findViewById<TextView>(R.id.titles).text.toString())
        // The leaflet is shared to a WeChat chat, without the login token.
        val share = info.findViewById<View>(R.id.rl_share)
        assertTrue("no 分享 shows", MyDrive.text(share, "分享") != null)
        Drive.click(share)
        val sent = MyDrive.asked("the leaflet sent to WeChat") { it.component?.packageName == "com.tencent.mm" }
        // Rebuilds the WeChat request from the intent's extras so that its scene, title and shared
        // link can be compared.
        val req = SendMessageToWX.Req().apply { fromBundle(sent.extras) }
        assertEquals(listOf(SendMessageToWX.Req.WXSceneSession, "酒石酸唑吡坦片"), listOf(req.scene, req.message.title))
        // Only the end of the link is checked: the leaflet page for id d2.
        assertTrue((req.message.mediaObject as WXWebpageObject).webpageUrl.endsWith("order/doctor/drugExplains?id=d2"))
        MedDrive.tap(info, R.id.rl_finish)
        MedDrive.back(box, info)

        MedDrive.tap(box, R.id.rl_search)
        val search = Drive.started(MedicineSearchActivity::class.java)
        MedDrive.type(search.findViewById(R.id.et_search), "舍曲林")
        val found = MedDrive.rowWith(search.findViewById(R.id.rc), "盐酸舍曲林片")
        assertTrue(MedDrive.texts(found), "辉瑞制药" in MedDrive.texts(found))
        MedDrive.type(search.findViewById(R.id.et_search), "blm") // or by its pinyin initials
        MedDrive.rowWith(search.findViewById(R.id.rc), "百乐眠胶囊")
    }
}
