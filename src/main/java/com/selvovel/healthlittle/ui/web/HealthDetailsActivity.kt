/*
 * Shows a health-knowledge web page described by a WebCommonData extra, with optional WeChat
 * sharing and a button that adds the article's product to a purchase list. onCreate configures the
 * WebView, fills the title and share button, appends token, version and agency to the URL and
 * loads it. For source 1 pages a JavaScript bridge lets the page reveal the add button. Tapping it
 * posts id and type, then opens SelectHealthActivity with the returned entity. The back key walks
 * web history before closing, and a missing extra only shows a tip.
 */
package com.selvovel.healthlittle.ui.web

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityHealthDetialsBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BannerHealthEntity
import com.selvovel.healthlittle.ui.home.medicine.health.SelectHealthActivity
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UrlUtils
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 *    desc   : 健康常识网页
 */
class HealthDetailsActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener or the JS bridge can touch it; onKeyDown and JsObject
     * assume it is initialized.
     */
    private lateinit var binding: ActivityHealthDetialsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHealthDetialsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // WebView加载web资源
        binding.web.run {
            // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to an external browser.
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            settings.run {
                // Needed both for the page's own scripts and for the handleMessage bridge added
                // below.
                javaScriptEnabled = true
                // 设置字体
                textZoom = 100
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
        binding.finish.setOnClickListener {
            finish()
        }
        // When the extra is absent the whole block is skipped and only the tip after the elvis
        // operator runs, leaving a blank page.
        intent.getParcelableExtra<WebCommonData>("WebCommonData")?.apply {
            if (!StrUtil.isEmpty(title)) {
                binding.title.text = title
            }
            // The share button stays hidden unless sharing is enabled and a share URL is
            // non-empty.
            if (getIsShare() && !StrUtil.isEmpty(shareUrl)) {
                binding.share.visibility = View.VISIBLE
                binding.share.setOnClickListener {
                    WXShareUtil.sendWebPage(
                        0, title, shareContent, shareUrl
                    )
                }
            }
            // Overwrites the data object's url property, so the loaded address is the rewritten
            // one.
            url = UrlUtils.getTokenVersionAgencyUrl(url, agency)
            binding.web.loadUrl(url)
            // Only pages with source 1 get the bridge, so only they can show the add-to-list
            // button.
            if (source == 1) {
                binding.web.addJavascriptInterface(JsObject(), "handleMessage")
            }
            // 购买健康列表
            binding.addList.setOnClickListener {
                // lifecycleScope cancels the request if the activity is destroyed mid-call.
                lifecycleScope.launch {
                    RxHttp.postEncryptForm(Api.SEND_BANNER_PRODUCTLIST)
                        .add("id", id)
                        .add("type", type)
                        .toFlow<BannerHealthEntity>()
                        .onStart { Loading.showLoad() }
                        .onCompletion { Loading.hideLoad() }
                        .catch {
                            // onCompletion still runs on failure, so the loading dialog is hidden
                            // before or alongside this error dialog.
                            showThrowableHttpDialog(it)
                        }.collect {
                            // Any result other than 1 ends silently with no navigation.
                            if (it.isSuccess() == 1) {
                                it.data.run {
                                    // The same data object is flagged as bought with quantity 1,
                                    // then wrapped in a one-element list for the next screen.
                                    buy = true
                                    buyNum = 1
                                    startActivity(
                                        Intent(
                                            this@HealthDetailsActivity,
                                            SelectHealthActivity::class.java
                                        ).apply {
                                            putExtra("mToData", arrayListOf(it.data))
                                        }
                                    )
                                }
                            }
                        }
                }
            }
        } ?: MsgTips.showNormalTip("网页链接校验失败")
    }

    /**
     * 后退键优先返回网页上一页，无历史时关闭页面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes every back press; other keys return false so they are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.web.canGoBack()) {
                binding.web.goBack()
            } else {
                finish()
            }
            return true
        }
        return false
    }

    /**
     * Exposed to page scripts as handleMessage; a page calls
     * handleMessage.isHealthProductsButton(anything) and the argument is ignored.
     */
    inner class JsObject {
        @JavascriptInterface
        fun isHealthProductsButton(msg: String) {
            // Bridge calls arrive off the main thread, so the view change is posted to the UI
            // thread.
            BackgroundTasks.getInstance().runOnUiThread {
                binding.addList.visibility = View.VISIBLE
            }
        }
    }
}
