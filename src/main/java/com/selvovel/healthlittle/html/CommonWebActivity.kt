/*
 * Opens the web page whose address and title arrive as intent extras, under a centred title bar
 * whose left button closes the screen. JavaScript is on, text zoom is fixed and caching is off, so
 * every visit fetches the page again.
 */
package com.selvovel.healthlittle.html

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommonWebBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class CommonWebActivity : BaseActivity() {
    private var title = ""
    private var url = ""
    private lateinit var binding: ActivityCommonWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        kotlin.runCatching {
            // If the extra is absent, getStringExtra gives null and toString() turns it into the
            // text "null" instead of keeping the empty default.
            title = intent.getStringExtra("title").toString()
        }
        kotlin.runCatching {
            url = intent.getStringExtra("url").toString()
        }
        binding.titleBar.builder(this)
                .setTitle(title, TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }
                .show()
        binding.web.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps the links the page opens inside this WebView rather than
        // passing them to another app.
        binding.web.webViewClient = WebViewClient()
        //开启JavaScript支持
        binding.web.settings.javaScriptEnabled = true
        //设置WebView加载的页面的字体大小。 默认值100
        binding.web.settings.textZoom = 100
        //不使用缓存
        binding.web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.web
                .loadUrl(url)
    }
}
