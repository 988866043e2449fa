package com.selvovel.healthlittle.ui.web.face

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The face check page asks for the camera in one of two ways: a camera permission request (the
 * TRTC mode) or a file input that records a video (the older mode). Either waits until
 * FaceWebActivity has the camera permission, which then calls enterTrtcFaceVerify or
 * enterOldModeFaceVerify.
 */
class H5FaceWebChromeClient(private val activity: FaceWebActivity) : WebChromeClient() {

    private var cameraRequest: PermissionRequest? = null
    private var videoInput: ValueCallback<Array<Uri>>? = null

    override fun onPermissionRequest(request: PermissionRequest) {
        if (request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            cameraRequest = request
            activity.requestCameraPermission(true, false)
        } else {
            request.deny()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        videoInput?.onReceiveValue(null)
        videoInput = filePathCallback
        activity.requestCameraPermission(false, false)
        return true
    }

    fun enterTrtcFaceVerify() {
        cameraRequest?.let { it.grant(it.resources) }
        cameraRequest = null
    }

    fun enterOldModeFaceVerify(belowApi21: Boolean) {
        videoInput?.let { WBH5FaceVerifySDK.getInstance().recordVideo(activity, it) }
        videoInput = null
    }
}
