/*
 * Shows a web page inside the app: the title bar takes the title extra, and a WebView loads the
 * url extra with JavaScript enabled, file-URL cross access turned off and the cache bypassed.
 */
package com.selvovel.healthlittle.ui.home.action

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityActivitiesDetailsBinding

class ActivitiesDetailsAcitivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityActivitiesDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        binding.titleBar.builder(this).setTitle(intent.getStringExtra("title")).show()

        binding.webview.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webview.webViewClient = WebViewClient()
        val settings = binding.webview.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        // LOAD_NO_CACHE makes each load fetch from the network rather than the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // If the url extra is missing, toString turns the null into the text "null", and that is
        // what gets loaded.
        binding.webview.loadUrl(intent.getStringExtra("url").toString())
    }

    override fun onClick(v: View) {
        // Closes the screen when the view with id rl_finish is clicked; clicks on other views are
        // ignored.
        if(v.id == R.id.rl_finish){
            finish()
        }
    }
}
