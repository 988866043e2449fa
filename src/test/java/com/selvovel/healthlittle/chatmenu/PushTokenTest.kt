package com.selvovel.healthlittle.chatmenu

import com.selvovel.backend.ImPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.im.thirdpush.HUAWEIPushReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowBuild

/** The push token a Huawei phone is issued reaches the server after the IM login, and again when renewed. */
@RunWith(AppTestRunner::class)
class PushTokenTest {
    @Test
    fun pushTokenIsRegistered() {
        ShadowBuild.setBrand("HUAWEI")
        ShadowBuild.setManufacturer("HUAWEI")
        // The push service is issued a token before any screen shows: it is kept until the IM login.
        val hms = Robolectric.buildService(HUAWEIPushReceiver::class.java).create().get()
        hms.onNewToken("hms-token-1")
        MyDrive.toMain()
        val im = ImPart.of(Drive.backend)
        Drive.until("the token registered") { im.pushRegistration?.deviceToken == "hms-token-1" }
        assertEquals("2", im.pushRegistration!!.model)
        Drive.until("the device reported") { im.deviceReport["brand"] != null }

        // A renewed token goes up at once.
        hms.onNewToken("hms-token-2")
        Drive.until("the new token registered") { im.pushRegistration?.deviceToken == "hms-token-2" }
    }
}
