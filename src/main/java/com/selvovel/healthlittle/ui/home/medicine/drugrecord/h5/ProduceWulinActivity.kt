/*
 * Shows a logistics page in a WebView, using the URL passed as the "express_html" extra. onCreate
 * sets up the status bar and enables JavaScript. It turns off cross access from file URLs and the
 * cache, then loads the page. The back key walks back through the WebView history before closing,
 * while rl_finish closes at once.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity

import kotlinx.android.synthetic.main.activity_produce_wulin.*

/**
 * 物流详情
 */
class ProduceWulinActivity : BaseActivity(), View.OnClickListener {
    //物流地址
    private var expressHtml: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_produce_wulin)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init()
        // Used only as the address given to loadUrl.
        expressHtml = intent.getStringExtra("express_html")
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings


            .setAllowUniversalAccessFromFileURLs(false)
        //设置不使用缓存，只从网络获取数据
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // If the extra is missing, toString() turns the null into the text "null", which is then
        // loaded as the address.
        webview.loadUrl(expressHtml.toString())
    }

    /**
     * 点击监听
     */
    override fun onClick(v: View) {
        if (v.id == R.id.rl_finish) {
            finish()
        }
    }

    /**
     * 返回键监听
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true whether it goes back or finishes means the system's own back handling
        // never runs for this key.
        return if (keyCode == KeyEvent.KEYCODE_BACK && webview != null) {
            if (webview!!.canGoBack()) {
                webview!!.goBack()
            } else {
                finish()
            }
            true
        } else {
            false
        }

    }
}
