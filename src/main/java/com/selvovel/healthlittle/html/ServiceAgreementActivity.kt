/*
 * Shows the service agreement in a WebView under a fixed title whose left action finishes the
 * activity. The WebView clients and settings are applied before the fixed URL is loaded.
 */
package com.selvovel.healthlittle.html

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServiceagreementBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class ServiceAgreementActivity : BaseActivity() {
    private lateinit var binding: ActivityServiceagreementBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityServiceagreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

//        标题
        binding.titleBar
            .attach(this)
            .setTitle("示例医疗服务协议", TitleBarLayout.POSITION.MIDDLE)
            .setLeftClickListener { finish() }
            .build()

        binding.webview.setWebChromeClient(WebChromeClient())
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to another app.
        binding.webview.setWebViewClient(WebViewClient())

        val webSettings: WebSettings = binding.webview.getSettings()
        webSettings.setJavaScriptEnabled(true)
        // A text zoom of 100 ignores the system font scale.
        webSettings.setTextZoom(100)
        // With no cache, edits to the agreement show up on the next open.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.loadUrl("https://al.medapp.example/user/help/platform")
    }
}
