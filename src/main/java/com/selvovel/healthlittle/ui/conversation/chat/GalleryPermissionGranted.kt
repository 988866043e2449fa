/*
 * Once permission is granted, opens the PictureSelector gallery for images with multiple
 * selection, Glide thumbnails and this app's selector style. It also compresses the picks, copies
 * them into the app sandbox and hands the chosen list to GalleryResultCallback.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.widget.PictureSelector.GlideEngine
import com.selvovel.healthlittle.widget.PictureSelector.ImageFileCompressEngine
import com.selvovel.healthlittle.widget.PictureSelector.MeSandboxFileEngine
import com.selvovel.healthlittle.widget.PictureSelector.PictureSelectorStyleUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

class GalleryPermissionGranted(private val activity:GroupChatActivity) :PermissionUtil.XXPermissionsResult{
    override fun onGranted() {
        // It shares the compress and sandbox engines with the camera path in
        // CameraPermissionGranted. The style and image engine are set only here, because this path
        // shows a browsable grid.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isCameraForegroundService(true)
            .setSelectorUIStyle(PictureSelectorStyleUtils.SelectStyle(activity))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isOriginalControl(true)
            .isDisplayCamera(false)
            .isPreviewFullScreenMode(false)
            .isPreviewImage(true)
            .isDirectReturnSingle(false)
            .forResult(GalleryResultCallback(activity))
    }


}
