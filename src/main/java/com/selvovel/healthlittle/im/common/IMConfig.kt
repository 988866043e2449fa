/*
 * Holds IM settings and builds the media folder paths under the app's internal files directory,
 * which defaultAppDir looks up once and then reuses. The path getters only build strings and never
 * create folders, so initPath should run before other code writes into these folders.
 */
package com.selvovel.healthlittle.im.common

import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.utils.StrUtil
import java.io.File

object IMConfig {

    // 基础
    const val logLevel = 3 // 日志等级
    const val audioRecordMaxTime = 60 // 单次录音的最大长度
    private var appCacheDir = ""

    private const val RECORD_DIR = "/record/"
    private const val RECORD_DOWNLOAD_DIR = "/record/download/"
    private const val VIDEO_DIR = "/video/"
    private const val VIDEO_DOWNLOAD_DIR = "/video/download/"
    private const val IMAGE_DIR = "/image/"
    private const val IMAGE_DOWNLOAD_DIR = "/image/download/"
    private const val FILE_DIR = "/file/"
    private const val FILE_DOWNLOAD_DIR = "/file/download/"

    /**
     * Each getter joins the base dir and a suffix on every read, so a files dir of /data/x/files
     * gives /data/x/files/record/.
     */
    val recordDir: String
        get() = "$defaultAppDir$RECORD_DIR"

    val recordDownloadDir: String
        get() = "$defaultAppDir$RECORD_DOWNLOAD_DIR"

    val videoDir: String
        get() = "$defaultAppDir$VIDEO_DIR"

    val videoDownloadDir: String
        get() = "$defaultAppDir$VIDEO_DOWNLOAD_DIR"

    val imageDir: String
        get() = "$defaultAppDir$IMAGE_DIR"

    val imageDownloadDir: String
        get() = "$defaultAppDir$IMAGE_DOWNLOAD_DIR"

    val fileDir: String
        get() = "$defaultAppDir$FILE_DIR"

    val fileDownloadDir: String
        get() = "$defaultAppDir$FILE_DOWNLOAD_DIR"

    fun covert2HTMLString(original: String): String {
        // The result keeps a literal double quote at each end, outside the font tag, so hi becomes
        // "<font color="#5B6B92">hi</font>" with those outer quotes included.
        return "\"<font color=\"#5B6B92\">$original</font>\""
    }

    /**
     * mkdirs also creates missing parents, so each download folder does not depend on its parent
     * being made first. Its boolean result is not checked, so a failed creation goes unnoticed
     * here.
     */
    fun initPath() {
        val recordDirFile = File(recordDir)
        if (!recordDirFile.exists()) {
            recordDirFile.mkdirs()
        }
        val recordDownloadDirFile = File(recordDownloadDir)
        if (!recordDownloadDirFile.exists()) {
            recordDownloadDirFile.mkdirs()
        }
        val videoDirFile = File(videoDir)
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs()
        }
        val videoDownloadDirFile = File(videoDownloadDir)
        if (!videoDownloadDirFile.exists()) {
            videoDownloadDirFile.mkdirs()
        }
        val imageDirFile = File(imageDir)
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs()
        }
        val imageDownloadDirFile = File(imageDownloadDir)
        if (!imageDownloadDirFile.exists()) {
            imageDownloadDirFile.mkdirs()
        }
        val fileDirFile = File(fileDir)
        if (!fileDirFile.exists()) {
            fileDirFile.mkdirs()
        }
        val fileDownloadDirFile = File(fileDownloadDir)
        if (!fileDownloadDirFile.exists()) {
            fileDownloadDirFile.mkdirs()
        }
    }

    /**
     * Reads BaseApplication.instance on first use, so the application must be set up before any
     * path getter runs. The path is then cached in appCacheDir and reused while StrUtil.isEmpty
     * reports it as non-empty.
     */
    private val defaultAppDir: String
        get() {
            if (StrUtil.isEmpty(appCacheDir)) {
                val file = BaseApplication.instance.filesDir
                appCacheDir = file.path
            }
            return appCacheDir
        }
}
