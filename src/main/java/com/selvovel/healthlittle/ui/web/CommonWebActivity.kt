/*
 * Opens the URL passed in the launching intent under a title bar, and the bar's back button closes
 * the screen. JavaScript is enabled, text zoom is fixed at 100, and the cache is bypassed on every
 * load.
 */
package com.selvovel.healthlittle.ui.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommonWebBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class CommonWebActivity : BaseActivity() {
    private lateinit var binding: ActivityCommonWebBinding;
    private var title: String = "";
    private var url: String = "";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonWebBinding.inflate(layoutInflater);
        setContentView(binding.root);
        this.initImmersionBar();

        try {
            // When the extra is missing, getStringExtra gives null, and toString() on null yields
            // the text "null", which then becomes the title.
            title = this.intent.getStringExtra("title").toString()

        } catch (e: Exception) {
        }

        try {
            // The same applies here: a missing extra hands the string "null" to loadUrl.
            url = this.intent.getStringExtra("url").toString()
        } catch (e: Exception) {
        }
        binding.apply {
            titleBar.builder(this@CommonWebActivity)
                .setTitle(title, TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener {
                    finish()
                }
                .show()
            web.webChromeClient = WebChromeClient();
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to an external browser.
            web.webViewClient = WebViewClient();
            web.settings.apply {
                javaScriptEnabled = true;
                // A value of 100 keeps page text at its own size whatever the system font scale
                // is.
                textZoom = 100;
                cacheMode = WebSettings.LOAD_NO_CACHE;
            }
            web.loadUrl(url);
        }
    }
}
