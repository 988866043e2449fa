/*
 * Opens the image picker once permission is granted, set up for a single image with a camera entry
 * and preview, and sends the result to GalleryResultListener.
 */
package com.selvovel.healthlittle.ui.management.groupsend.text

import c3.PermissionHelper.PermissionCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import d3.CompressEngine
import d3.ImageEngineFactory
import d3.SandboxFileEngine
import d3.SelectorStyleFactory

class GalleryPermissionCallback(private val activity: Text2SendActivity) : PermissionCallback {

    /**
     * Only the granted case is handled here; nothing in this class opens the picker otherwise.
     */
    override fun onGranted() {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(SelectorStyleFactory.create(activity))
            .setImageEngine(ImageEngineFactory.create())
            .setCompressEngine(CompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isOriginalControl(false)
            .isDisplayCamera(true)
            .isPreviewFullScreenMode(false)
            .isPreviewImage(true)
            .isDirectReturnSingle(true)
            .setMaxSelectNum(1)
            .forResult(GalleryResultListener(activity))
    }
}
