package com.selvovel.healthlittle.html

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommonproblemBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

/**
 * Displays one server page in a WebView under a fixed title. JavaScript is on, text zoom is fixed
 * and caching is off, so the page is fetched again on each visit.
 */
class WePromiseActivity : BaseActivity() {
    private lateinit var binding: ActivityCommonproblemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonproblemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
                .setTitle("我们承诺", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }
                .show()
        binding.webview.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps the links the page opens inside this screen rather than in a
        // separate browser.
        binding.webview.webViewClient = WebViewClient()
        //开启JavaScript支持
        binding.webview.settings.javaScriptEnabled = true
        //设置WebView加载的页面的字体大小。 默认值100
        binding.webview.settings.textZoom = 100
        //不使用缓存
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The address is a fixed path appended to Constants.BASEURL_TEST, so it follows whatever
        // base that constant holds.
        binding.webview
                .loadUrl(Constants.BASEURL_TEST + "order/wechat/promise")
    }
}
