/*
 * Shows a banner's web page from a WebCommonData passed in the intent, with a title, a close
 * button and an optional share button. UrlUtils adds the token and version to the URL before it
 * loads. The page can call the app through the same handleMessage bridge, which parses each
 * message as an offline notification. The back key steps through WebView history instead of
 * closing the screen.
 */
package com.selvovel.healthlittle.ui.home.activities

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityBannerBinding
import com.selvovel.healthlittle.im.push.ParseNotificationMessage
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UrlUtils
import com.selvovel.healthlittle.utils.WXShareUtil

class BannerActivity : BaseActivity() {

    private lateinit var binding: ActivityBannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.web.webChromeClient = WebChromeClient()
        binding.web.webViewClient = WebViewClient()

        // This is null when the extra is absent, and every later use goes through a safe call.
        val data = intent.getParcelableExtra<WebCommonData>("WebCommonData")

        val webSettings = binding.web.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.title.text = StrUtil.toStr(data?.title)
        // The share button appears only when the data enables sharing and has a non-empty share
        // URL; otherwise it keeps the visibility set in the layout.
        if (data?.getIsShare() == true && !StrUtil.isEmpty(data.shareUrl))
            binding.share.visibility = View.VISIBLE

        binding.run {

            //关闭页面
            finish.setOnClickListener { finish() }
            share.setOnClickListener {
                // Shares the page's title, content and share URL as a web page through
                // WXShareUtil.
                WXShareUtil.sendWebPage(0, data?.title, data?.shareContent, data?.shareUrl)
            }


            val tokenUrl = UrlUtils.getTokenAndVersionUrl(StrUtil.toStr(data?.url))

            // Logs the raw URL before the token and version are added.
            Log.d("1qaz", StrUtil.toStr(data?.url))
            web.loadUrl(tokenUrl)
            web.addJavascriptInterface(JsObject(), "handleMessage")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed. It goes back in WebView history when possible and
        // otherwise does nothing, so only the close button ends the screen. Other keys return
        // false without calling super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
            if (binding.web.canGoBack()) {
                binding.web.goBack()
            }
            true
        } else false
    }

    inner class JsObject {
        /**
         * Page JavaScript calls this on a WebView background thread, and it dispatches the parsed
         * message with this activity as context.
         */
        @JavascriptInterface
        fun openTheAppPage(msg: String) {
            ParseNotificationMessage.getOfflineMessageContainerBean(msg) {
                ParseNotificationMessage.parseOfflineMessage(this@BannerActivity, it)
            }

        }
    }

}
