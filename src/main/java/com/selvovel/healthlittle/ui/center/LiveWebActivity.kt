/*
 * Plays a streaming page in an AdvancedWebView and moves its video between a normal layout and a
 * fullscreen layout. A VideoEnabledWebChromeClient does the layout swap, and its fullscreen
 * callback changes the window flags, requested orientation and immersion bar, then sets the
 * OrientationDetector's lock. The activity acts as the view's listener, hiding the view while a
 * page loads and showing it when loading ends. InsideWebViewClient keeps http and https links
 * inside the view, hands other schemes to the system and cancels loads on SSL errors.
 */
package com.selvovel.healthlittle.ui.center

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWebViewBinding
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.widget.liveweb.AdvancedWebView
import com.selvovel.healthlittle.widget.liveweb.OrientationDetector
import com.selvovel.healthlittle.widget.liveweb.VideoEnabledWebChromeClient

class LiveWebActivity : BaseActivity(), AdvancedWebView.Listener {
    private lateinit var binding: ActivityWebViewBinding

    private var streaming: String? = null
    private var title: String? = null
    private var introduction: String? = null

    private var mWebView: AdvancedWebView? = null

    //触摸屏检测旋转
    private var mOrientationDetector: OrientationDetector? = null

    //播放器
    private var mWebChromeClient: VideoEnabledWebChromeClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Status bar fitting is applied to the non-video layout only.
        initImmersionBarUnfitted().setFitStatusBarView(binding.nonVideoLayout)
        streaming = intent.getStringExtra("streaming")
        title = intent.getStringExtra("title")
        introduction = intent.getStringExtra("introduction")
        // The layout must hold an AdvancedWebView with this id, because the chrome client below
        // uses mWebView!! and a null here fails there.
        mWebView = findViewById<View>(R.id.webView) as AdvancedWebView?

        binding.centerTitle.text = "" + StrUtil.toStr(title)
        binding.rlFinish.setOnClickListener {
            // Hands back a result with an empty Intent before closing.
            setResult(100, Intent())
            finish()
        }
        binding.rlShare.setOnClickListener {
            // Sharing is skipped when no stream URL was passed. Unlike CenterWebActivity, no scene
            // dialog is shown and scene 0 is sent directly.
            if (!StrUtil.isEmpty(streaming)) {
                WXShareUtil.sendWebPage(
                    0,
                    "" + title,
                    "" + introduction,
                    streaming + "&Version=3.5"
                )
            }
        }

        //加载视频时显示
        val loadingView = layoutInflater.inflate(R.layout.view_loading_video, null)
        mOrientationDetector = OrientationDetector(this)
        // The detector is enabled only when the device can report orientation. It is later locked
        // during fullscreen and disabled in onDestroy.
        if (mOrientationDetector?.canDetectOrientation() == true) {
            mOrientationDetector?.enable()
        } else {
            mOrientationDetector?.disable()
        }
        mWebView?.setListener(this, this)
        mWebView?.setGeolocationEnabled(false)
        // Mixed content is allowed unless the caller passes false for this extra.
        mWebView?.setMixedContentAllowed(intent.getBooleanExtra("isMixedContentAllowed", true))
        mWebView?.setCookiesEnabled(true)
        // A text zoom of 100 keeps page text at its own size regardless of the system font scale.
        mWebView?.settings?.textZoom = 100
        mWebView?.setThirdPartyCookiesEnabled(true)
        mWebView?.setWebViewClient(InsideWebViewClient())

        mWebChromeClient = object : VideoEnabledWebChromeClient(
            binding.nonVideoLayout,
            binding.videoLayout,
            loadingView,
            mWebView!!
        ) {
            // Overridden with an empty body, so load progress is ignored here.
            override fun onProgressChanged(view: WebView, progress: Int) {
            }
        }
        mWebChromeClient!!.setOnToggledFullscreen(object :
            VideoEnabledWebChromeClient.ToggledFullscreenCallback {
            override fun toggledFullscreen(fullscreen: Boolean) {
                // Entering fullscreen ORs FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON into the window
                // flags and requests sensor landscape. Leaving ANDs each flag's inverse to clear
                // just those bits and requests sensor portrait.
                if (fullscreen) {
                    val attrs = window.attributes
                    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    window.attributes = attrs
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    initImmersionBarUnfitted(R.color.black)
                } else {
                    val attrs = window.attributes
                    attrs.flags =
                        attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                    attrs.flags =
                        attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                    window.attributes = attrs
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    initImmersionBarUnfitted()
                }

                mWebView?.clearFocus()
                // The detector's lock state follows fullscreen: it is locked on entering and
                // unlocked on leaving.
                mOrientationDetector?.setLocked(fullscreen)
            }
        })
        mWebView?.setWebChromeClient(mWebChromeClient)
        mWebView?.settings?.mediaPlaybackRequiresUserGesture = false
        mWebView?.addHttpHeader("X-Requested-With", "")
        // Token and version are joined with "&", so the streaming extra is expected to already
        // contain a query string.
        mWebView?.loadUrl(
            streaming + "&token=" + LoginManager.sManager.getToken() + "&Version=3.5"
        )
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        mWebView?.onResume()
        mWebView?.resumeTimers()
    }

    override fun onPause() {
        mWebView?.onPause()
        mWebView?.pauseTimers()
        super.onPause()
    }

    override fun onDestroy() {
        // A blank page is loaded and history cleared before the view is detached and destroyed.
        // The parent must be a ViewGroup for the cast below.
        mWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView?.clearHistory()
        if (mWebView != null) (mWebView?.parent as ViewGroup).removeView(mWebView)
        mWebView?.destroy()
        mOrientationDetector?.disable()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        mWebView?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // The view gets the back press first, and the activity closes only when the view does not
        // return true.
        if (mWebView?.onBackPressed() == true) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        mWebView?.visibility = View.INVISIBLE
    }

    override fun onPageFinished(url: String?) {
        mWebView?.visibility = View.VISIBLE
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun onExternalPageRequest(url: String?) {
        TODO("Not yet implemented")
    }

    private inner class InsideWebViewClient : WebViewClient() {
        /**
         * A null URL returns false, leaving the load to the WebView. Any other URL is handled here
         * and returns true.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url == null) {
                return false
            }
            //根据需求进行判断是否跳转应用
            try {
                // A URL without an http or https scheme opens through ACTION_VIEW. If starting it
                // throws, the exception is caught and the URL is still reported as handled, so
                // nothing loads.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                //防止crash
                return true
            }
            view.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Cancelling refuses the page on any certificate error instead of proceeding.
            handler.cancel()
        }
    }

}
