package com.selvovel.healthlittle.ui.home.action

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import kotlinx.android.synthetic.main.activity_activities_details.*

class ActivitiesDetailsAcitivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities_details)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        rl_finish.setOnClickListener(this)
        titles.text = intent.getStringExtra("title")

        webview.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps link navigation inside this WebView.
        webview.webViewClient = WebViewClient()
        val settings = webview.settings
        settings.javaScriptEnabled = true
        // JavaScript stays on for the page, while file-URL cross access stays off.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // A missing "url" extra loads the string "null" instead of throwing.
        webview.loadUrl(intent.getStringExtra("url").toString())
    }

    override fun onClick(v: View) {
        if(v.id == R.id.rl_finish){
            finish()
        }
    }
}
