/*
 * Shows the web page named by the launching intent's "url" extra in a WebView under a titled bar,
 * with JavaScript on and caching off. Page scripts reach callAndroid through the "android" bridge
 * to open the dialer. The back key walks the WebView's history before closing the screen.
 */
package com.selvovel.healthlittle.ui.home.medicine.wuliu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWuliuBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class WuLiuActivity: BaseActivity(){
    private lateinit var binding:ActivityWuliuBinding
    private var url:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWuliuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("物流详情",TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        url = intent.getStringExtra("url")
        binding.webview.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps links opening inside this WebView rather than in an outside
        // browser.
        binding.webview.webViewClient = WebViewClient()
        val settings = binding.webview.settings
        settings.javaScriptEnabled = true
        settings.textZoom = 100//防止系统字体修改影响
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.displayZoomControls = false


        // Registered before loadUrl, so the bridge is already present when the first page's
        // scripts run.
        binding.webview.addJavascriptInterface(JsObject(), "android")
        binding.webview.loadUrl(url.toString())
    }

    /**
     * Back is always consumed, either stepping back one page or finishing the activity; every
     * other key returns false without reaching super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webview.canGoBack()){
                binding.webview.goBack()// 返回前一个页面
            }else{
                finish()
            }
            return true
        }
        return false
    }

    /**
     * Inner so the bridge can use the activity as context for the permission check and
     * startActivity.
     */
    inner class JsObject {
        /**
         * 电话
         */
        @JavascriptInterface
        fun callAndroid(msg: String) {
            // An empty number only shows a tip and opens no dialer.
            if(StrUtil.isEmpty(msg)){
                MsgTips.showNormalTip("电话号为空")
                return
            }
            PermissionUtil.phone(this@WuLiuActivity){
                // ACTION_DIAL pre-fills the number in the dialer without placing the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$msg")
                startActivity(intent)
            }
        }
    }
}
