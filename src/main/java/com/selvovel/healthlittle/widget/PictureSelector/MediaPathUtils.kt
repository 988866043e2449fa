/*
 * Chooses a file path for a picked LocalMedia: a non-empty compressed path overrides the crop
 * path, and when neither gives text, the sandbox path is used on API 29 and up, the available path
 * below.
 */
package com.selvovel.healthlittle.widget.PictureSelector

import android.os.Build
import com.selvovel.healthlittle.utils.StrUtil
import com.luck.picture.lib.entity.LocalMedia

object MediaPathUtils {
    fun getPath(media: LocalMedia?): String {
        var path = ""
        if (media != null) {
            if (media.isCut) {
                path = media.cutPath
            }
            if (media.isCompressed && !StrUtil.isEmpty(media.compressPath)) {
                path = media.compressPath
            }
            if (StrUtil.isEmpty(path)) {
                path =
                    if (Build.VERSION.SDK_INT >= 29) media.sandboxPath else media.availablePath
            }
        }
        return StrUtil.toStr(path)
    }
}
