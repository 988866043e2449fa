/*
 * Shows a promotional web page described by a HomeActivities.DataBean passed in the "data" extra,
 * with a title, an optional share button and an optional submit button chosen from that bean's
 * fields. onCreate configures the WebView and loads the page, onKeyDown turns the back key into
 * web history navigation, and onClick handles close, share and submit. Submit posts the bean's
 * jump_id and jump_type, and on a success code hands the returned item to SelectHealthActivity as
 * a one-item list.
 */
package com.selvovel.healthlittle.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BannerHealthEntity
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.entity.HomeActivities
import com.selvovel.healthlittle.ui.home.medicine.health.SelectHealthActivity
import utils.ImageSaver
import utils.ResponseUtils
import rxhttp.toParser
import api.ApiPaths
import api.ResultCode
import rxhttp.RxHttp
import errors.ErrorHandler
import dialog.LoadingDialog

class BannerActivity : BaseActivity(), View.OnClickListener {

    /**
     * Nullable throughout: every read uses ?., so a launch without the extra still shows the page,
     * with a title and URL built from the text "null".
     */
    var data: HomeActivities.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner)
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        data = intent.getParcelableExtra("data")
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_action_sumbit).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(this)
        findViewById<WebView>(R.id.webview).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.webview).webViewClient = WebViewClient()
        if (data?.jump_type == 1) {
            findViewById<TextView>(R.id.titles).setText("药品详情")
        } else {
            findViewById<TextView>(R.id.titles).setText(data?.name + "")
        }

        if (data?.share_start == 1) {
            findViewById<RelativeLayout>(R.id.rl_share).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_share).visibility = View.GONE
        }
        val settings = findViewById<WebView>(R.id.webview).settings
        settings.javaScriptEnabled = true
        // JavaScript is on, but file-scheme pages may not read other files or cross-origin
        // content.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        // 不使用缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // 加载网页
        findViewById<WebView>(R.id.webview).loadUrl(data?.jump_url + "&Version=2.4")
        // Only jump_type 4 or 5 makes the submit button visible here; other values leave its
        // layout visibility unchanged.
        if ((data?.jump_type == 4) || (data?.jump_type == 5)) {
            findViewById<TextView>(R.id.tv_action_sumbit).visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the WebView exists, the back key is always consumed: it steps back in page history
        // when possible and otherwise does nothing, so only rl_finish closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webview) != null) {
            if (findViewById<WebView>(R.id.webview).canGoBack()) {
                findViewById<WebView>(R.id.webview).goBack()
            }
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_share -> {
                ImageSaver.share(0, data?.name, data?.share_content, data?.jump_url)
            }
            R.id.rl_finish -> {
                data = null
                finish()
            }
            R.id.tv_action_sumbit -> {
                // The four lambdas are the request body, the error handler, a start hook that
                // shows the loading dialog and a final hook that dismisses it, so the dialog
                // closes on success and failure alike; the coroutine is bound to this activity's
                // lifecycle.
                rxLifeScope.launch({
                    var response = RxHttp
                        .postEncryptForm(ApiPaths.SEND_BANNER_HEALTH)
                        .add("id", data?.jump_id.toString())
                        .add("type", data?.jump_type.toString())
                        .toParser(object : rxhttp.wrapper.parse.SimpleParser<BannerHealthEntity?>() {
                        })
                        .await()
                    val response1 = response as BannerHealthEntity
                    // Any other code falls through silently, leaving only the dialog dismissal.
                    if (ResponseUtils.getCode<BannerHealthEntity?>(response1) == ResultCode.ResultStatus.successCode()) { // 成功回调
                        val infos = response1.data
                        val request = java.util.ArrayList<HealthEntity.DataBean.Bean>()
                        // The item is marked bought with quantity 1 before being wrapped in a
                        // one-element list.
                        infos.buy = true
                        infos.buyNum = 1
                        request.add(infos)
                        // If sending the list as an object extra throws, the same list is sent
                        // again as a Gson JSON string under the kToData key, so the receiver gets
                        // one of the two keys.
                        try {
                            val intent1 =
                                Intent(this@BannerActivity, SelectHealthActivity::class.java)
                            intent1.putExtra("mToData", request)
                            startActivity(intent1)
                        } catch (e: Exception) {
                            val intent1 =
                                Intent(this@BannerActivity, SelectHealthActivity::class.java)
                            intent1.putExtra("kToData", Gson().toJson(request))
                            startActivity(intent1)
                        }
                    }
                }, { ErrorHandler.handle(this@BannerActivity, it) }, {
                    LoadingDialog.show(
                        this@BannerActivity,
                        "请求中..."
                    )
                }, {
                    LoadingDialog.dismiss()
                })
            }

        }
    }
}
