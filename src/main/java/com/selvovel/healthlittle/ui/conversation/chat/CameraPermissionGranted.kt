/*
 * Once the camera permission is granted, opens the PictureSelector camera for an image, compresses
 * it and copies it into the app sandbox, then passes the result to CameraResultCallback, which
 * sends it into the group chat.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.widget.PictureSelector.ImageFileCompressEngine
import com.selvovel.healthlittle.widget.PictureSelector.MeSandboxFileEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class CameraPermissionGranted (private val activity:GroupChatActivity):PermissionUtil.XXPermissionsResult{
    override fun onGranted() {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .isCameraForegroundService(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .isOriginalControl(true)
            .forResult(CameraResultCallback(activity))
    }
}
