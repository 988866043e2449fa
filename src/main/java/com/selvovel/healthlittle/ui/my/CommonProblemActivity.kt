/*
 * Shows a fixed help page from the network inside the app. onCreate inflates the layout, styles
 * the status bar, sets the header and the back control, and configures the WebView before it loads
 * the page. onClick only reacts to the back control, which closes the activity.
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
import kotlinx.android.synthetic.main.layout_common_pro.*

/**
 * description 常见问题
 */
class CommonProblemActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_pro)
        // White status bar with dark icons; fitsSystemWindows keeps the page content below the bar
        // rather than drawn under it.
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        head.text = "常见问题"
        // The back control's visibility is set here instead of being left to the layout's own
        // value.
        rl_finish.visibility = View.VISIBLE
        rl_finish.setOnClickListener(this)

        webview.setWebChromeClient(WebChromeClient());//可以辅助WebView处理JavaScript的对话框、网站图标、网站Title、加载进度等
        webview.setWebViewClient(WebViewClient());//不调用这个方法，点击跳转网页的时候会调起系统浏览器加载
        val webSettings: WebSettings = webview.settings
        webSettings.javaScriptEnabled = true //允许使用js
        webSettings.allowFileAccessFromFileURLs = false //不允许file页面访问其他文件
        webSettings.allowUniversalAccessFromFileURLs = false //不允许file页面跨源访问
        // With LOAD_NO_CACHE every opening fetches the page from the network, so a device without
        // a connection gets no cached copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不加载缓存内容
        webview.loadUrl("https://www.healthapp.example/app/changjianwenti/index.html")
    }

    override fun onClick(v: View) {
        // A click on any other view matches no branch and is ignored.
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }
        }
    }
}
