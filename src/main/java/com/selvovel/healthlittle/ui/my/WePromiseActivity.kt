/*
 * Shows a commitment page in a WebView and reuses the common-problems layout, so head, rl_finish
 * and webview come from that layout. The URL is built from ResultCode.apiPrefix rather than fixed,
 * so it follows whichever server the prefix names. onClick finishes the activity on the back
 * control.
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
import constant.ResultCode
import kotlinx.android.synthetic.main.layout_common_pro.*

/**
 * description 承诺
 */
class WePromiseActivity:BaseActivity(),View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_pro)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        // Unlike CommonProblemActivity with the same layout, this code neither sets the back
        // control's visibility nor the header text, so both keep the layout's values.
        rl_finish.setOnClickListener(this)
        webview.setWebChromeClient(WebChromeClient());//可以辅助WebView处理JavaScript的对话框、网站图标、网站Title、加载进度等
        webview.setWebViewClient(WebViewClient());//不调用这个方法，点击跳转网页的时候会调起系统浏览器加载
        val webSettings: WebSettings = webview.settings
        webSettings.javaScriptEnabled = true //允许使用js
        webSettings.allowFileAccessFromFileURLs = false //不允许file页面访问其他文件
        webSettings.allowUniversalAccessFromFileURLs = false //不允许file页面跨源访问
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不加载缓存内容
        // apiPrefix is concatenated directly, so it must end with a slash. For example, a prefix
        // ending in "/api/" yields ".../api/order/wechat/promise".
        webview.loadUrl(ResultCode.apiPrefix + "order/wechat/promise")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }
        }
    }
}
