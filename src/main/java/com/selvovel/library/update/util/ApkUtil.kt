/*
 * Opens the system package installer for an apk file through an ACTION_VIEW intent in a new task.
 * From Android N the file is passed as a FileProvider content URI under the given authority, with
 * read permission granted; older versions get a file URI.
 */
package com.selvovel.library.update.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the system installer for a downloaded apk.
 */
object ApkUtil {
    @JvmStatic
    fun installApk(context: Context, authorities: String, apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, authorities, apk)
        } else {
            Uri.fromFile(apk)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
