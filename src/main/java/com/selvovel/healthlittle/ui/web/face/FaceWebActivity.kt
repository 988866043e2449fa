/*
 * Hosts an H5 face-recognition page in a WebView and bridges it to native camera permission
 * handling and app data. onCreate sets up a certificate-error dialog, an H5FaceWebChromeClient and
 * WBH5FaceVerifySDK settings, loads the address built from the "domain" extra, and exposes
 * JsObject to page scripts. A camera request goes through requestCameraPermission. Its outcome
 * arrives in onRequestPermissionsResult or, after a trip to the settings screen, in
 * onActivityResult, which re-runs the same check, and a grant starts the chrome client's TRTC or
 * old-mode verification. The page can store one string, read it back and read the login token, but
 * replies are sent only while the WebView shows the origin of loadedUrl.
 */
package com.selvovel.healthlittle.ui.web.face

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityFaceBinding
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UrlUtils
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import org.json.JSONObject

class FaceWebActivity : BaseActivity() {

    private lateinit var binding: ActivityFaceBinding
    /**
     * The permission warning dialog on screen, set in showWarningDialog and cleared to null by
     * either of its buttons.
     */
    var dialog: AlertDialog? = null
    /**
     * Kept so that the permission callbacks start verification on the same chrome client that is
     * installed on the WebView.
     */
    private var webViewClient: H5FaceWebChromeClient? = null
    //是否是api-21以下
    private var belowApi21 = false
    //申请相机权限 走新流程
    private val PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12
    //申请相机权限走老流程
    private val PERMISSION_QUEST_OLD_CAMERA_VERIFY = 11
    //H5暂存的数据
    private var yyyds = ""
    //加载的页面地址
    private var loadedUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("人脸识别",TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // The back arrow walks the WebView history first and finishes the activity only
                // when there is no page to go back to.
                if (binding.web.canGoBack()){
                    binding.web.goBack()
                }else{
                    finish()
                }
            }
            .show()
        // Certificate errors are not answered at once: a dialog is shown, and the handler is
        // answered from the button callbacks.
        binding.web.setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                val builder = AlertDialog.Builder(this@FaceWebActivity)
                builder.setMessage("当前页面证书不可信，是否继续访问?")
                builder.setPositiveButton("继续") { _, _ ->
                    handler.cancel()
                }
                builder.setNegativeButton("取消"
                ) { _, _ -> handler.cancel() }
                val alert = builder.create()
                alert.show()
            }
        })

        webViewClient = H5FaceWebChromeClient(this)
        binding.web.setWebChromeClient(webViewClient)
        // The SDK applies its own settings to this WebView, given the application context rather
        // than the activity.
        val instance = WBH5FaceVerifySDK.getInstance()
        instance.setWebViewSettings(binding.web, applicationContext)
        val stringExtra = intent.getStringExtra("domain")
        // The domain extra passes through StrUtil.toStr before UrlUtils builds the address, and
        // the result is kept in loadedUrl for the origin checks in JsObject.
        val tokenVersionAgencyUrl = UrlUtils.getTokenVersionAgencyUrl(StrUtil.toStr(stringExtra))
        loadedUrl = tokenVersionAgencyUrl
        binding.web.loadUrl(tokenVersionAgencyUrl)
        // Page scripts reach the annotated JsObject methods under the name handleMessage.
        binding.web.addJavascriptInterface(JsObject(), "handleMessage")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 17 go to the SDK. Codes 12 and 11 come back from the settings
        // screen opened by enterSettingActivity, so the permission check runs again with the
        // stored belowApi21.
        if (requestCode == 17) {
            WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)
        } else if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
            requestCameraPermission(true, belowApi21)
        } else if (requestCode == PERMISSION_QUEST_OLD_CAMERA_VERIFY) {
            requestCameraPermission(false, belowApi21)
        }
    }

    /**
     * Stores belowApi21 for later callbacks. When CAMERA is not granted, it asks for it with code
     * 12 for TRTC or 11 for the old flow. When it is granted, that flow starts on the chrome
     * client at once. Example: trtc=false with CAMERA granted calls
     * enterOldModeFaceVerify(belowApi21) with no prompt.
     */
    fun requestCameraPermission(trtc: Boolean, belowApi21: Boolean) {
        this.belowApi21 = belowApi21
        if (checkSdkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                if (trtc) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA), PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                    );
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA), PERMISSION_QUEST_OLD_CAMERA_VERIFY
                    );
                }
            } else {
                if (trtc) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA), PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                    );
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA), PERMISSION_QUEST_OLD_CAMERA_VERIFY
                    );
                }
            }
        } else {
            if (trtc) {
                if (webViewClient != null) {
                    webViewClient?.enterTrtcFaceVerify()
                }
            } else {
                if (webViewClient != null) {
                    webViewClient?.enterOldModeFaceVerify(belowApi21)
                }
            }
        }
    }

    private fun checkSdkPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }

    private fun isLoadedOrigin(url: String?): Boolean {
        if (url.isNullOrEmpty() || loadedUrl.isEmpty()) return false
        val expected = Uri.parse(loadedUrl)
        val actual = Uri.parse(url)
        return expected.scheme != null && expected.host != null &&
                expected.scheme.equals(actual.scheme, ignoreCase = true) &&
                expected.host.equals(actual.host, ignoreCase = true) &&
                expected.port == actual.port
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the classic callback on to the device-aware overload so that the handling lives
        // in one place.
        onRequestPermissionsResult(requestCode, arrayOf<String?>(*permissions), grantResults, Context.DEVICE_ID_DEFAULT)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
        deviceId: Int
    ) {
        // Only the first result is read, because a single CAMERA permission was requested. An
        // empty result array does nothing.
        if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
            if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (webViewClient != null) {
                        webViewClient?.enterTrtcFaceVerify()
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    // A denial with no rationale to show means the system will not prompt again,
                    // so the user is pointed to settings. Any other case shows a toast and resets
                    // the SDK.
                    openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                } else {
                    askPermissionError()
                }
            }
        } else if (requestCode == PERMISSION_QUEST_OLD_CAMERA_VERIFY) {
            if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The old flow reuses the belowApi21 value saved by requestCameraPermission.
                    webViewClient!!.enterOldModeFaceVerify(belowApi21)
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    Toast.makeText(
                        this,
                        "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行",
                        Toast.LENGTH_LONG
                    ).show()
                    openAppDetail(PERMISSION_QUEST_OLD_CAMERA_VERIFY)
                } else {
                    askPermissionError()
                }
            }
        }
    }

    private fun openAppDetail(requestCode: Int) {
        showWarningDialog(requestCode)
    }

    private fun askPermissionError() {
        Toast.makeText(
            this,
            "用户拒绝了权限,5秒后按钮可再点击",
            Toast.LENGTH_SHORT
        ).show()
        // The cancel button of the warning dialog makes the same reset call, so every refusal path
        // that does not lead to settings ends here.
        WBH5FaceVerifySDK.getInstance().resetReceive()
    }

    private fun showWarningDialog(requestCode: Int) {
        // The dialog cannot be dismissed without a button. Both buttons dismiss it and clear the
        // field. Only the confirm button opens settings, passing on the request code that
        // onActivityResult later matches.
        dialog = AlertDialog.Builder(this)
            .setTitle("权限申请提示")
            .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
            .setPositiveButton(
                "确定",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        if (this@FaceWebActivity.dialog != null && this@FaceWebActivity.dialog!!
                                .isShowing
                        ) {
                            this@FaceWebActivity.dialog!!.dismiss()
                        }
                        this@FaceWebActivity.dialog = null
                        // 跳到程序设置界面
                        enterSettingActivity(requestCode)
                    }
                })
            .setNegativeButton(
                "取消"
            ) { dialog, which ->
                if (this@FaceWebActivity.dialog != null && this@FaceWebActivity.dialog!!
                        .isShowing
                ) {
                    this@FaceWebActivity.dialog!!.dismiss()
                }
                this@FaceWebActivity.dialog = null
                WBH5FaceVerifySDK.getInstance().resetReceive()
            }
            .setCancelable(false)
            .show()
    }

    private fun enterSettingActivity(requestCode: Int) {
        val uri = Uri.fromParts("package", applicationContext.packageName, null)
        val action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val intent = Intent(action, uri)
        val manager = packageManager
        // Launches the details screen only if some activity resolves the intent. Otherwise nothing
        // happens and no result comes back.
        val info = manager.resolveActivity(intent, 0)
        if (info != null) {
            startActivityForResult(intent, requestCode)
        }
    }



    /**
     * Methods called from page JavaScript run off the main thread, so all work that touches the
     * WebView is posted with runOnUiThread.
     */
    inner class JsObject(){
        @JavascriptInterface
        fun isVideoPermission(msg:String){
            // A callback value of 1 means the camera check passed. Any other value reports refusal
            // to the page through videoPermissionNO.
            PermissionUtil.faceCamera(this@FaceWebActivity){
                runOnUiThread {
                    if (it==1){
                        binding.web.evaluateJavascript("javascript:videoPermissionOk('')") { }
                    }else{
                        binding.web.evaluateJavascript("javascript:videoPermissionNO('')") { }
                    }
                }

            }
        }

        @JavascriptInterface
        fun back(msg:String){
            // Result code 1 is set only when the page passes "1". Otherwise the activity finishes
            // without setting a result.
            if (msg=="1"){
                val intent = Intent()
                setResult(1,intent)
                finish()
            }else{
                finish()
            }
        }
        @JavascriptInterface
        fun setTemporaryData(msg:String){
            // Written on the bridge thread and read later on the UI thread. Only the latest value
            // is kept, and it is not origin-checked on write.
            yyyds=msg
        }

        @JavascriptInterface
        fun getTemporaryData(msg:String){
            runOnUiThread {
                if (isLoadedOrigin(binding.web.url)) {
                    // JSONObject.quote turns the stored text into a quoted JavaScript string
                    // literal with escaped quotes and backslashes, so the page receives it as a
                    // single argument.
                    binding.web.evaluateJavascript("javascript:getTemporaryData(${JSONObject.quote(yyyds)})") { }
                }
            }
        }

        @JavascriptInterface
        fun getToken(msg:String){
            runOnUiThread {
                if (isLoadedOrigin(binding.web.url)) {
                    // The token reaches only pages on the loaded origin. After navigating
                    // elsewhere, the call gets no reply.
                    binding.web.evaluateJavascript("javascript:getToken('${LoginManager.sManager.token}')") { }
                }
            }
        }
    }

}
