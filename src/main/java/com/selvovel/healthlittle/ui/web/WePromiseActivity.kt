/*
 * Shows a fixed promise page: a title bar whose left button finishes the activity, and a WebView
 * with JavaScript on, no cache, and the promise path appended to Constants.BASEURL_TEST as its
 * address.
 */
package com.selvovel.healthlittle.ui.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommonproblemBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

//我们承诺
class WePromiseActivity : BaseActivity() {
    private lateinit var binding: ActivityCommonproblemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonproblemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("我们承诺",TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {finish()  }
            .show()
        //设置Web视图
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()
        //启用支持javascript
        val settings = binding.webview.settings
        settings.javaScriptEnabled = true
        // Pinning textZoom to 100 keeps the page layout from scaling with the system font size.
        settings.textZoom = 100
        //不使用缓存:
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The address is plain string concatenation, so the base constant supplies the separator
        // before the path.
        binding.webview.loadUrl(Constants.BASEURL_TEST+"order/wechat/promise")
    }
}
