/*
 * Shows a web page in the app: onCreate reads "url" and "msgName" extras from the launching
 * intent, puts msgName in the title, and loads the url in the layout's WebView with JavaScript
 * enabled. The back control closes the screen, and the share control is hidden.
 */
package com.selvovel.healthlittle.ui.home.scalereport

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWebBinding

 class ShareSacleActivity : BaseActivity() {

    private lateinit var binding: ActivityWebBinding
    private var url: String? = null
    private var msgName: String? = null

    private var shareUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        url = intent.getStringExtra("url")
        msgName = intent.getStringExtra("msgName")

        binding.rlFinish.setOnClickListener {
            finish()
        }



        binding.titles.text = msgName
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()
        // The share button is hidden unconditionally, so this screen has no share action.
        binding.rlShare.visibility = View.GONE

        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        // Text zoom is pinned at 100 percent, and caching is turned off so each load fetches the
        // page from the network.
        webSettings.textZoom = 100
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.displayZoomControls = false


        binding.webview.loadUrl(url.toString())
        binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

}
