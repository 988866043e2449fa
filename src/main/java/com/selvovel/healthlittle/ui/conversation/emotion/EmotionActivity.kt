/*
 * Loads a web page from the intent's "url" extra into a WebView, with the login token and a
 * version appended, JavaScript on and caching off. The page can end the screen through the
 * "handleMessage" bridge, which returns result code 1; the system back press does nothing.
 */
package com.selvovel.healthlittle.ui.conversation.emotion

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.WebEmotionBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class EmotionActivity : BaseActivity() {

    private lateinit var binding: WebEmotionBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This callback is enabled and its body is empty, so it swallows back presses; the screen
        // closes only through the title bar's left button or the page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                //不做任何处理，直接覆盖父类的方法
            }

        })

        binding = WebEmotionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()

        binding.titleBar.builder(this)
            .setTitle("病史记录", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings.also {
            it.javaScriptEnabled = true
            it.textZoom = 100
            it.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        val url = intent.getStringExtra("url") + "&token=" + LoginManager.sManager.getToken() + "&Version=3.5"
        // 日志中不输出 token
        Log.d("1qaz", url.substringBefore("&token="))
        binding.webview.loadUrl(url)
        binding.webview.addJavascriptInterface(JsObject(), "handleMessage")
    }


    inner class JsObject {
        @JavascriptInterface
        fun toBack() {
            // The caller receives result code 1 with an empty intent.
            val intent = Intent()
            setResult(1, intent)
            finish()
        }
    }


}
