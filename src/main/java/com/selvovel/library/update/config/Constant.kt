package com.selvovel.library.update.config

/**
 * Settings of the update download.
 */
object Constant {
    /**
     * FileProvider authority for the downloaded apk (set by DownloadManager.Builder:
     * "<package>.fileprovider", the app's FileProvider).
     */
    var AUTHORITIES: String? = null

    const val APK_SUFFIX = ".apk"
}
