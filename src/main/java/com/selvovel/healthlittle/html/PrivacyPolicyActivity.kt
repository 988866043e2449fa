/*
 * Shows a web page in a WebView under a title bar whose left action closes the screen. A non-empty
 * "Login_brand_liken" intent extra decides both the partner-agreement title and the URL that is
 * loaded. Without it, the privacy-policy title and a fixed URL are used.
 */
package com.selvovel.healthlittle.html

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import util.StringUtils
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPrivacyPolicyBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class PrivacyPolicyActivity : BaseActivity() {

    /**
     * Raw intent extra. It stays null when the launcher did not supply it.
     */
    private var loginBrandLiken: String? = null

    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        //       隐私协议跳转
        loginBrandLiken = intent.getStringExtra("Login_brand_liken")

        // Same emptiness check as the load branch below, so the title always matches the page
        // shown.
        if (!StringUtils.isEmpty(loginBrandLiken)) {
            binding.titleBar
                .attach(this)
                .setTitle("零工经济合作伙伴协议", TitleBarLayout.POSITION.MIDDLE)
                .setLeftClickListener { finish() }
                .build()

        } else {
            binding.titleBar
                .attach(this)
                .setTitle("示例医疗隐私保护政策", TitleBarLayout.POSITION.MIDDLE)
                .setLeftClickListener { finish() }
                .build()
        }


        binding.webview.setWebChromeClient(WebChromeClient())
        binding.webview.setWebViewClient(WebViewClient())

        val webSettings: WebSettings = binding.webview.getSettings()
        webSettings.setJavaScriptEnabled(true)
        // A text zoom of 100 keeps the page at its own font size whatever the system font scale
        // is.
        webSettings.setTextZoom(100)
        // With LOAD_NO_CACHE the document is fetched from the network on every open.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        if (!StringUtils.isEmpty(loginBrandLiken)){
            binding.webview.loadUrl(loginBrandLiken.toString())
        } else {
            binding.webview.loadUrl("https://online-app-page.medapp.example/#/pages/privacy/privacy")
        }
    }
}
