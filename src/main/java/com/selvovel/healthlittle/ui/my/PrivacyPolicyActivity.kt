/*
 * Shows one of two web documents, chosen by an optional URL in the launching intent. When that
 * extra is non-empty, the header names the partner agreement and that URL is loaded. Otherwise the
 * privacy policy header and a fixed privacy page are used. The same isEmpty test drives both
 * choices, so the header and the page always match. onClick only handles the back control, which
 * finishes the activity.
 */
package com.selvovel.healthlittle.ui.my

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import kotlinx.android.synthetic.main.layout_privacy_policy.*
import utils.StringUtils

/**
 * description 隐私政策
 */
class PrivacyPolicyActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var agreementUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_privacy_policy)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        // Read once at creation. Both branches below depend on it, so it must be set before the
        // header and the WebView are configured.
        agreementUrl=intent.getStringExtra("Login_brand_liken")
        if(!StringUtils.isEmpty(agreementUrl)){
            head.text="共享经济合作伙伴协议"
        }else{
            head.text="安禾隐私保护政策"
        }

        rl_finish.setOnClickListener(this)
        webview.setWebChromeClient(WebChromeClient());//可以辅助WebView处理JavaScript的对话框、网站图标、网站Title、加载进度等
        webview.setWebViewClient(WebViewClient());//不调用这个方法，点击跳转网页的时候会调起系统浏览器加载
        val webSettings: WebSettings = webview.settings
        webSettings.javaScriptEnabled = true //允许使用js
        webSettings.allowFileAccessFromFileURLs = false //不允许file页面访问其他文件
        webSettings.allowUniversalAccessFromFileURLs = false //不允许file页面跨源访问
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不加载缓存内容
        if(!StringUtils.isEmpty(agreementUrl)){
            // This line is reached only when isEmpty returned false, so the value passed in the
            // intent is loaded as given.
            webview.loadUrl(agreementUrl.toString())
        }else{
            webview.loadUrl("https://online-app-page.healthapp.example/#/pages/privacy/privacy")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }
        }
    }
}
