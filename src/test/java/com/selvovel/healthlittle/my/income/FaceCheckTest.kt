package com.selvovel.healthlittle.my.income

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.tip.MsgDialog
import com.selvovel.healthlittle.ui.my.out.WithOutReusltActivity
import com.selvovel.healthlittle.ui.web.face.FaceWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FaceCheckTest {
    /** The tax office's face check opens its page with the doctor's token; when the page reports a pass, the withdrawal is sent again. */
    @Test
    fun faceCheckPassedSendsTheWithdrawalAgain() {
        val my = MyDrive.my
        my.income(500.0)
        my.accountVerified = true
        my.termsAgreed = true
        my.bankCard = "6222020200001234567"
        Drive.backend.state.doctor.profile.payment_method = 1
        my.requireFace()
        val (main, _) = MyDrive.toMy()
        val row = main.findViewById<View>(R.id.ll_out_money)
        Drive.until("the withdraw row") { row.isShown }
        Drive.click(row)
        MyDrive.tap({ MyDrive.frag(main, MsgDialog::class.java).requireView() }, "人脸识别")

        val face = Drive.started(FaceWebActivity::class.java)
        val web = face.findViewById<WebView>(R.id.web)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith(Drive.backend.baseUrl() + "h5/face") && url.contains(Drive.backend.state.doctor.token))
        // The page asks for the camera; the doctor allows it, answered as Android 14 and older answer.
        var camera = false
        web.webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse(url)
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { camera = true }
            override fun deny() {}
        })
        com.selvovel.healthlittle.my.services.MyDrive.allowPermission(face)
        assertTrue(camera)
        // The face provider's answer, then the page's own call back into the app.
        my.passFace()
        (shadowOf(web).getJavascriptInterface("handleMessage") as FaceWebActivity.JsObject).back("1")
        MyDrive.backTo(main, face, result = true)

        Drive.started(WithOutReusltActivity::class.java)
        assertEquals(500.0, my.withdrawals.single().amount, 0.001)
    }
}
