/*
 * Runs the 产品 branch of 快速开药 twice. The first pass chooses option 1, a patient, a product and
 * 正常购买, then checks the stored recommendation and the RecommendedProducts card in that patient's
 * chat. The second pass starts after MedDrive.back returns to main. It chooses option 2, which
 * skips the patient list and ends on HealthZxingActivity with a product code. Each pass reads its
 * result as the last entry of HomeMedicinePart.recommendations, so each check must come after its
 * own submit.
 */
package com.selvovel.healthlittle.home.medicine

import android.widget.TextView
import com.selvovel.backend.ChatPart
import com.selvovel.backend.HomeMedicinePart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthZxingActivity
import com.selvovel.healthlittle.ui.home.medicine.health.SelectHealthActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** 快速开药 -> 产品: recommend a product to a patient (its chat gets the card), and make a product QR code. */
@RunWith(AppTestRunner::class)
class RecommendProductsTest {
    @Test
    fun productsAreRecommendedToAPatientAndAsACode() {
        val main = MedDrive.home()
        MedDrive.tap(main, R.id.rl_comment)
        val quick = Drive.started(QuickDrugActivity::class.java)
        MedDrive.tap(quick, R.id.ll_select_products)
        MedDrive.tap(quick, R.id.rl_products_type1)
        val list = Drive.started(PatientListNotRemoveActivity::class.java)
        Drive.click(MedDrive.rowWith(list.findViewById(R.id.rc), "张三"))
        val shop = Drive.started(HealthActivity::class.java)
        Drive.click(MedDrive.rowWith(shop.findViewById(R.id.rc_list), "助眠精油").findViewById(R.id.isadd))
        MedDrive.tap(shop, R.id.tv_action_sumbit)
        val cart = Drive.started(SelectHealthActivity::class.java)
        MedDrive.tap(cart, R.id.tv_action_sumbit)
        // 正常购买 is the choice after which the stored recommendation has trial false.
        MedDrive.answer("正常购买")
        MedDrive.tip("推荐成功")
        val r = HomeMedicinePart.of(Drive.backend).recommendations.last()
        assertEquals("张三", r.patient!!.name)
        assertEquals(listOf("助眠精油 x1"), r.names())
        assertEquals(false, r.trial)
        // The card is looked up in ChatPart by the patient's chat id and must be the last one sent
        // there.
        assertEquals("RecommendedProducts", ChatPart.of(Drive.backend).cardsOf(r.patient!!.chatId).last().customType)

        // Returns to main by closing the first pass's screens, listed from the newest.
        MedDrive.back(main, cart, shop, list, quick)
        MedDrive.tap(main, R.id.rl_comment)
        val quick2 = Drive.started(QuickDrugActivity::class.java)
        MedDrive.tap(quick2, R.id.ll_select_products)
        MedDrive.tap(quick2, R.id.rl_products_type2)
        val shop2 = Drive.started(HealthActivity::class.java)
        Drive.click(MedDrive.rowWith(shop2.findViewById(R.id.rc_list), "睡眠眼罩").findViewById(R.id.isadd))
        MedDrive.tap(shop2, R.id.tv_action_sumbit)
        MedDrive.tap(Drive.started(SelectHealthActivity::class.java), R.id.tv_action_sumbit)
        val qr = Drive.started(HealthZxingActivity::class.java)
        val code = HomeMedicinePart.of(Drive.backend).recommendations.last()
        // The code from option 2 is stored with type 1, and the card prints its id after 编号:.
        assertEquals(1, code.type)
        assertEquals("编号:" + code.id, qr.findViewById<TextView>(R.id.order).text.toString())
    }
}
