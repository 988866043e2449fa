package com.selvovel.healthlittle.chatmenu

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.selvovel.backend.ImPart
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.app.Constants
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat's answers: a payout claimed in WeChat, and a message WeChat opens the app with (the login answer: start's tests). */
@RunWith(AppTestRunner::class)
class WeChatCallbackTest {
    @Test
    fun payoutClaimedAndMessageFromWeChat() {
        ImPart.of(Drive.backend).addTransfer("t1", "package_t1")
        // The host's part: WeChat is installed, recent enough for merchant transfers.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000) }
            }
        })
        val main = MyDrive.toMain()
        // The main screen offers the payout waiting; 去领取 hands it to WeChat.
        MyDrive.tap(main, "去领取")
        // WeChat reports the transfer received: the app notes it, so its next resume does not offer it again.
        val entry = MyDrive.weChatSends { WXOpenBusinessView.Resp().apply { errCode = 0; extMsg = "{\"result\":\"success\"}" }.toBundle(it) }
        assertTrue(Constants.outTime > 0)
        assertTrue(entry.isFinishing)

        // A message shown from WeChat opens the app's entry, which closes at once.
        val shown = MyDrive.weChatSends {
            ShowMessageFromWX.Req().apply { message = WXMediaMessage(WXTextObject("hello")) }.toBundle(it)
        }
        assertTrue(shown.isFinishing)
    }
}
