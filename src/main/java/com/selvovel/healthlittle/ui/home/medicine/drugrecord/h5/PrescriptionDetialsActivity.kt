/*
 * Shows either a logistics page or a prescription page in a WebView, chosen from the launching
 * intent. A non-empty "k_url" extra is loaded directly; otherwise the "id" extra is appended to a
 * server path picked by the "im" flag. The WebView runs JavaScript, blocks cross access from file
 * URLs and skips the cache. The back key steps through the page history before closing, while
 * rl_finish closes at once.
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
import com.selvovel.healthlittle.entity.User

import config.ResultCode

import kotlinx.android.synthetic.main.activity_prescription_details.*

import utils.StringUtils

/**
 * 处方详情
 */
class PrescriptionDetialsActivity : BaseActivity(), View.OnClickListener {
    //url
    private var url: String? = null

    //处方id
    private var orderId: String? = null
    /**
     * Set from the "im" extra; it selects which prescription page path is used.
     */
    private var isImPrescription = false
    /**
     * Reassigned in onCreate before use. The order id is appended directly, so id 42 gives baseUrl
     * + "order/doctor/hfive?id=42".
     */
    private var pageUrl = ResultCode.baseUrl + "order/doctor/hfive?id="


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prescription_details)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init()
        orderId = intent.getStringExtra("id")
        url = intent.getStringExtra("k_url")
        isImPrescription = intent.getBooleanExtra("im", false)
        pageUrl = if (isImPrescription) ResultCode.baseUrl + "order/wechat/ImPrescription?id=" else ResultCode.baseUrl + "order/doctor/hfive?id="
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        //设置不使用缓存，只从网络获取数据
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // A set k_url takes precedence, and then the id and im extras are not used for loading.
        if (!StringUtils.isEmpty(url)) {
            titless.text = "物流详情"
            webview.loadUrl(url.toString())
        } else {
            if (StringUtils.isNotEmpty(User.getInstance().title)) {
                titless.text = "处方详情"
            } else {
                titless.text = "推荐详情"
            }
            titless.text = "处方详情"
            webview.loadUrl(pageUrl + orderId)
        }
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
        // Back is consumed in both branches by returning true; other keys return false so default
        // handling runs.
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
