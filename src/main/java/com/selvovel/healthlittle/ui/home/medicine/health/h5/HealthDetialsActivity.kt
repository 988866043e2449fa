/*
 * Shows a health item's web page in a WebView, with buttons to share it or close the screen.
 * onCreate reads the id and agency extras and sets up the WebView with JavaScript on and no cache.
 * It then loads a URL built from the id, the login token and agency. The back key steps through
 * WebView history before closing, and sharing sends a link built from the id alone.
 */
package com.selvovel.healthlittle.ui.home.medicine.health.h5

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityHealthDetialsBinding
import com.selvovel.healthlittle.utils.WXShareUtil

class HealthDetialsActivity : BaseActivity(), View.OnClickListener {


    private lateinit var binding: ActivityHealthDetialsBinding
    private var healthId: String? = null
    /**
     * Defaults to 1 when the launching intent carries no agency extra.
     */
    private var agency: Int = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHealthDetialsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        healthId = intent.getStringExtra("id")
        agency = intent.getIntExtra("agency", 1)
        binding.rlShare.setOnClickListener(this)
        binding.rlFinish.setOnClickListener(this)
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()
        val webSettings: WebSettings = binding.webview.settings


        //支持js
        webSettings.javaScriptEnabled = true

        // Keeps page text at 100 percent zoom.
        webSettings.textZoom = 100

        //缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        // A missing id extra is appended as the text null.
        binding.webview.loadUrl(
            Api.SEND_CODE_HEALTH_INFO + healthId + "&token=" + LoginManager.sManager.token + "&Version=2.9&agency=" + agency
        )

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()//返回上一页面
            } else {
                finish()
            }
            // Back is always consumed here; other keys return false so this screen does not handle
            // them.
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rl_finish) {
            finish()
        } else if (id == R.id.rl_share) {
            // The title becomes the text null when no name extra was passed.
            WXShareUtil.sendWebPage(
                0,
                "" + intent.getStringExtra("name"),
                "",
                Api.SEND_CODE_HEALTH_INFO + healthId
            )
        }
    }
}
