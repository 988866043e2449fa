package com.selvovel.healthlittle.ui.web.face

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * The H5 face check's hooks into FaceWebActivity's WebView: the settings the check page needs, and
 * the hand-back of the video the older mode records (request code 17) to the page's file input.
 */
class WBH5FaceVerifySDK private constructor() {

    private var videoCallback: ValueCallback<Array<Uri>>? = null

    fun setWebViewSettings(webView: WebView, context: Context) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
    }

    /** Records a video with the camera app for the page's file input; the result comes back as request 17. */
    fun recordVideo(activity: Activity, callback: ValueCallback<Array<Uri>>) {
        resetReceive()
        videoCallback = callback
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        activity.startActivityForResult(intent, 17)
    }

    /** Gives the recorded video (or nothing, when cancelled) to the page. */
    fun receiveH5FaceVerifyResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 17) return false
        val callback = videoCallback ?: return false
        videoCallback = null
        val uri = data?.data
        callback.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        return true
    }

    /** Answers a pending file input with nothing, so the page can ask again. */
    fun resetReceive() {
        videoCallback?.onReceiveValue(null)
        videoCallback = null
    }

    companion object {
        private val sInstance = WBH5FaceVerifySDK()

        @JvmStatic
        fun getInstance() = sInstance
    }
}
