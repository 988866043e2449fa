/*
 * Adds two push orders for the same patient that differ in ids and in their fifth value, 0 against
 * 1. It then fires a push-notification event carrying each order id and follows the splash and
 * main screens. The order with 0 opens the prescription editor, and the order with 1 opens the
 * medication details for its inquiry.
 */
package com.selvovel.healthlittle.chatmenu

import com.google.gson.Gson
import com.selvovel.backend.ImPart
import com.selvovel.backend.ImState
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.SplashActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.tencent.qcloud.tuicore.TUICore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A medication notification opens by what the server says of its order: handled ones their details, others a prescription. */
@RunWith(AppTestRunner::class)
class NotificationOrderTest {
    /**
     * Sends the push event with ext JSON that holds type 2, an ID built from the order id, and an
     * App object of type 6 with the order id. Each tap expects the splash screen and then the main
     * screen to start, in that order.
     */
    private fun tapNotification(orderId: String) {
        val ext = Gson().toJson(mapOf("type" to 2, "ID" to "n_$orderId", "App" to mapOf("type" to 6, "id" to orderId)))
        TUICore.notifyEvent("TIMPushNotifyEvent", "TIMPushNotifyEvent", mapOf("ext" to ext))
        Drive.started(SplashActivity::class.java)
        Drive.started(MainActivity::class.java)
    }

    @Test
    fun orderNotificationOpensByItsState() {
        MyDrive.toMain()
        val p = MyDrive.patient("李四")
        val im = ImPart.of(Drive.backend)
        // The fifth value is the only non-id difference between the two orders, so it is what
        // picks the screen opened below.
        im.addPushOrder(ImState.PushOrder("u1", "i9", p.chatId, "rx9", 0, p.id, p.name, p.unionid))
        im.addPushOrder(ImState.PushOrder("u2", "i8", p.chatId, "rx8", 1, p.id, p.name, p.unionid))

        tapNotification("u1")
        Drive.take(CreatePrescriptionActivity::class.java)
        tapNotification("u2")
        // i8 is u2's inquiry id, the second field of its PushOrder.
        assertEquals("i8", Drive.take(UseDrugDetailsActivity::class.java).getStringExtra("inquiry_id"))
    }
}
