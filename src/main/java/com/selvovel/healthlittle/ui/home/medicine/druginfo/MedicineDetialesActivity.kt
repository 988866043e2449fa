/*
 * Shows a medicine's explanation page in a WebView, loading a server URL built from the "id"
 * extra, the session token and a fixed Version value. The header title switches on whether the
 * current user has a non-empty title. The back key steps back through the page's web history
 * before closing the screen, and the share button hands a link to the page to ImageSaver.share.
 */
package com.selvovel.healthlittle.ui.home.medicine.druginfo

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.User
import utils.ImageSaver
import utils.StringUtils

class MedicineDetialesActivity : AppCompatActivity(), View.OnClickListener {

    private var medicineId: String? = null
    /**
     * Base of the explanation page URL, which ends in "id=" so the medicine id can be appended
     * directly.
     */
    private val drugExplainUrl: String = ResultCode.baseUrl + "order/doctor/drugExplains?id="

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medicine_detiales)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .init()
        medicineId = intent.getStringExtra("id")
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this@MedicineDetialesActivity)
        if (StringUtils.isNotEmpty(User.getInstance().title)) {
            findViewById<TextView>(R.id.titles).setText("药品详情")
        } else {
            findViewById<TextView>(R.id.titles).setText("产品详情")
        }
        val webview = findViewById<WebView>(R.id.webview)
        val settings = webview.settings
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(this@MedicineDetialesActivity)
        // Plain WebViewClient and WebChromeClient keep links and page scripts running inside this
        // WebView instead of handing them off elsewhere.
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowUniversalAccessFromFileURLs = true
        // No cache, so the page is fetched from the network each time the screen opens.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // For example, id "A 1" gives "...drugExplains?id=A%201&token=<token>&Version=2.4".
        webview.loadUrl(drugExplainUrl + Uri.encode(medicineId) + "&token="+ BaseApplication.getToken()+"&Version=2.4")
    }

    /**
     * Returns true when the back key is consumed: it goes back one page if the WebView has
     * history, otherwise it finishes. Other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 返回键优先回退网页历史
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val webview = findViewById<WebView>(R.id.webview)
            if (webview != null) {
                if (webview.canGoBack()) {
                    webview.goBack()
                } else {
                    finish()
                }
                return true
            }
        }
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.rl_share -> if (!StringUtils.isEmpty(drugExplainUrl)) {
                // The shared link carries only the raw id and leaves out the token and Version
                // parameters that the loaded URL adds.
                ImageSaver.share(0, "示例应用", intent.getStringExtra("name") + "", drugExplainUrl + medicineId)
            }

            else -> {}
        }
    }
}
