/*
 * Shows the service agreement as a fixed remote web page. onCreate inflates the layout, styles the
 * status bar, hooks up the back control and configures the WebView, then loads the URL. onClick
 * closes the activity when the back control is tapped. No header text is set here, so the layout's
 * own text is shown.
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
import kotlinx.android.synthetic.main.layout_service_agreement.*

/**
 * description 服务协议
 */
class ServiceAgreementActivity : BaseActivity(), View.OnClickListener  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_service_agreement)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        rl_finish.setOnClickListener(this)
        webview.setWebChromeClient(WebChromeClient());//可以辅助WebView处理JavaScript的对话框、网站图标、网站Title、加载进度等
        webview.setWebViewClient(WebViewClient());//不调用这个方法，点击跳转网页的时候会调起系统浏览器加载
        val webSettings: WebSettings = webview.settings
        // JavaScript is enabled. The two file-URL limits apply to file: pages only, not to the
        // https page loaded below.
        webSettings.javaScriptEnabled = true //允许使用js
        webSettings.allowFileAccessFromFileURLs = false //不允许file页面访问其他文件
        webSettings.allowUniversalAccessFromFileURLs = false //不允许file页面跨源访问
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不加载缓存内容
        // Since caching is off, each visit fetches the current agreement text.
        webview.loadUrl("https://www.healthapp.example/app/changjianwenti/fuwuxieyi.html")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }
        }
    }
}
