/*
 * Shows an activity page in a WebView under a title bar and adds the login token and a fixed
 * version to the page URL. The URL and title come from the starting intent. Page scripts call back
 * into the app through a JavaScript bridge, and the bridge parses each message and dispatches it
 * as an offline notification. The hardware back key is swallowed, so the title bar's left button
 * is the way out, and it reports result code 100.
 */
package com.selvovel.healthlittle.ui.home.activities

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityActivitiesDetailsBinding
import com.selvovel.healthlittle.im.push.ParseNotificationMessage
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class ActivitiesInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityActivitiesDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActivitiesDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        val title = intent.getStringExtra("title")

        //初始化标题栏
        binding.titleBar.builder(this)
            .setTitle(title, TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // The caller receives result code 100 with an empty Intent before the screen
                // closes.
                setResult(100, Intent())
                finish()
            }
            .show()

        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()
        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        // Text zoom is fixed at 100 percent so the system font size does not rescale the page, and
        // caching is off so each load fetches the page again.
        webSettings.textZoom = 100
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The token is joined with a leading &, so the extra URL must already have a query string;
        // a missing extra puts "null" at the front, since Kotlin concatenation renders a null
        // String that way.
        val url: String = intent.getStringExtra("url") +
                "&token=" + LoginManager.sManager.token + "&Version=3.5"

        binding.webview.loadUrl(url)
        binding.webview.addJavascriptInterface(JsObject(), "handleMessage")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true swallows the back key, so neither WebView history nor the screen is left
        // through it.
        return if (keyCode == KeyEvent.KEYCODE_BACK)
            true
        else
            super.onKeyDown(keyCode, event)
    }

    inner class JsObject {
        /**
         * Page JavaScript calls this on a WebView background thread, not the main thread.
         */
        @JavascriptInterface
        fun openTheAppPage(msg: String) {
            ParseNotificationMessage.getOfflineMessageContainerBean(msg) {
                ParseNotificationMessage.parseOfflineMessage(this@ActivitiesInfoActivity, it)
            }

        }
    }

}
