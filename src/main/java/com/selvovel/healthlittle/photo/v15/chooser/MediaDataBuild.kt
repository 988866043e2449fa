package com.selvovel.healthlittle.photo.v15.chooser

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SandboxTransformUtils

object MediaDataBuild {
    /**
     * A LocalMedia for a picked Uri, with a copy of the file in the app's sandbox as sandboxPath.
     */
    @JvmStatic
    fun buildLocalMedia(context: Context, uri: String): LocalMedia {
        val mimeType = context.contentResolver.getType(Uri.parse(uri)) ?: "image/jpeg"
        val media = LocalMedia.generateLocalMedia(uri, mimeType)
        media.realPath = uri
        try {
            media.sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, uri, mimeType)
        } catch (e: Exception) {
        }
        return media
    }
}
