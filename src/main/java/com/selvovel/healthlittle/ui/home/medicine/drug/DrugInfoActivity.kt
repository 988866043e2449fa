/*
 * Shows a drug detail page in a WebView and can share a link to it through WeChat. onCreate reads
 * the url, urlShare, name and content extras from the intent. It hides the share button when
 * urlShare is empty, turns on JavaScript with no caching, and then loads the url. onClick either
 * closes the screen or sends urlShare, name and content to WXShareUtil.sendWebPage.
 */
package com.selvovel.healthlittle.ui.home.medicine.drug

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWebBinding
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil

class DrugInfoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityWebBinding

    private var url: String = ""
    private var urlShare: String = ""
    private var name: String = ""
    private var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // When an extra is absent, toString() on the null value gives the text "null", while
        // content goes through StrUtil.toStr instead.
        url = intent.getStringExtra("url").toString()
        urlShare = intent.getStringExtra("urlShare").toString()
        name = intent.getStringExtra("name").toString()
        content = StrUtil.toStr(intent.getStringExtra("content"))
        binding.rlFinish.setOnClickListener(this)
        binding.titles.text = "药品详情"
        binding.rlShare.setOnClickListener(this)
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()
        if (StrUtil.isEmpty(urlShare)) {
            binding.rlShare.visibility = View.GONE
        }
        binding.webview.settings.apply {
            setJavaScriptEnabled(true)
            // This fixes the page text zoom at 100 percent.
            textZoom = 100
            // The page is fetched from the network every time and never served from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        binding.webview.loadUrl(url)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }
            R.id.rl_share -> {
                // urlShare is checked again here, even though the button is hidden when it is
                // empty.
                if (!StrUtil.isEmpty(urlShare)) {
                    WXShareUtil.sendWebPage(
                        0,
                        name,
                        content,
                        urlShare,
                    )
                }
            }

            else -> {}
        }
    }
}
