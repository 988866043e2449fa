package com.selvovel.healthlittle.utils

import android.net.Uri
import android.provider.MediaStore
import com.selvovel.healthlittle.base.BaseApplication
import java.io.File

/**
 * Converts between file paths and Uris.
 */
object FileUtil {

    @JvmStatic
    fun getUriFromPath(path: String?): Uri? {
        if (path.isNullOrEmpty()) return null
        return Uri.fromFile(File(path))
    }

    /**
     * The file path of a file:// Uri or of a content:// Uri the media store can resolve; else "".
     */
    @JvmStatic
    fun getPathFromUri(uri: Uri?): String {
        if (uri == null) return ""
        if ("file" == uri.scheme) return uri.path ?: ""
        if ("content" == uri.scheme) {
            try {
                BaseApplication.getInstance().contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0) return cursor.getString(index) ?: ""
                    }
                }
            } catch (e: Exception) {
            }
            return ""
        }
        return uri.path ?: ""
    }
}
