/*
 * Displays a logistics page from the full URL passed in the "express_html" extra, in a WebView set
 * up like the prescription page. It exposes JsObject to page script under the global name
 * "android". When the page calls callAndroid with a phone number, an empty number shows a tip. Any
 * other number goes into a callback given to PermissionUtil.phone, and that callback opens the
 * dialer with the number filled in.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWlinBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

/**
 * 物流
 */
class WuLinActivity : BaseActivity() {
    private lateinit var binding : ActivityWlinBinding
    private var url:String ?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWlinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("物流详情", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        url = intent.getStringExtra("express_html")
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()

        // 启用JavaScript
        val webSettings: WebSettings = binding.webview.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setTextZoom(100) // 设置文本大小为原始大小
        //不使用缓存，每次从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 在JS代码中调用Android代码的入口，"android"将是一个全局对象名， JsObject是一个Java类的实例
        binding.webview.addJavascriptInterface(JsObject(), "android")
        binding.webview.loadUrl(url.toString())

    }

    // 创建一个内部类，这个类将被用于JS代码和Java代码之间互相调用
    inner class JsObject {
        /**
         * Page script can reach only methods carrying this annotation, and WebView calls them on
         * its own background thread, not the UI thread.
         */
        @JavascriptInterface
        fun callAndroid(msg: String) {
            if (StrUtil.isEmpty(msg)){
                MsgTips.showNormalTip("电话号为空")
            }else{
                //打电话
                PermissionUtil.phone(this@WuLinActivity){
                    // ACTION_DIAL only fills in the dialer, so the user still has to confirm
                    // before any call is placed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    // msg goes into the URI unchanged, so the page must send a bare dialable
                    // number.
                    val data = Uri.parse("tel:" + msg)
                    intent.data = data
                    startActivity(intent)
                }
            }
        }
    }
}
