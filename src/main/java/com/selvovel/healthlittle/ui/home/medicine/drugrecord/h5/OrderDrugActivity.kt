/*
 * Displays the prescription detail page in a WebView. It reads the "id" extra, sets up the WebView
 * with JavaScript on, text zoom fixed at 100 and no caching, and then loads
 * Api.DRUG_PRESCRIPTION_H5 with the id appended.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOrderBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

/**
 * 订单---处方详情
 */
class OrderDrugActivity  : BaseActivity() {
    private lateinit var binding : ActivityOrderBinding
    private var id : String ?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("处方详情", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        id = intent.getStringExtra("id")
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()

        // 启用JavaScript
        val webSettings: WebSettings = binding.webview.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setTextZoom(100) // 设置文本大小为原始大小
        //不使用缓存，每次从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The id is appended by plain concatenation, so the constant must end exactly where the id
        // value belongs.
        binding.webview.loadUrl(Api.DRUG_PRESCRIPTION_H5+id)

    }
}
