/*
 * Holds chat constants and builds the record, video, image and file folder paths, plus a download
 * subfolder for each, under the app's internal files directory. The base path is read from the
 * application's filesDir on first use and cached. Every path getter and initPath therefore need
 * the application instance to exist. initPath creates the folders on disk.
 */
package com.selvovel.healthlittle.library.im.common

import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.utils.StrUtil

import java.io.File

object IMConfig {
    //聊天记录log的等级
    const val logLevel = 3
    //录音最大录制时间
    const val audioRecordMaxTime = 60
    /**
     * Cached base path. Empty means it has not been read yet, and getDefaultAppDir fills it on
     * first use.
     */
    private var appCacheDir: String = ""
    private const val RECORD_DIR = "/record/"
    private const val RECORD_DOWNLOAD_DIR = "/record/download/"
    private const val VIDEO_DIR = "/video/"
    private const val VIDEO_DOWNLOAD_DIR = "/video/download/"
    private const val IMAGE_DIR = "/image/"
    private const val IMAGE_DOWNLOAD_DIR = "/image/download/"
    private const val FILE_DIR = "/file/"
    private const val FILE_DOWNLOAD_DIR = "/file/download/"

    /**
     * Wraps text in a fixed-color font tag and adds outer double quotes: hi becomes "<font
     * color="#5B6B92">hi</font>", with the quotes.
     */
    fun covert2HTMLString(original: String): String{
        return "\"<font color=\"" +
                "#5B6B92" +
                "\">" +
                original +
                "</font>" + "\""
    }

    val recordDir: String
        get() = getDefaultAppDir() + RECORD_DIR

    val recordDownloadDir: String
        get() = getDefaultAppDir() + RECORD_DOWNLOAD_DIR

    val videoDir: String
        get() = getDefaultAppDir() + VIDEO_DIR

    val videoDownloadDir: String
        get() = getDefaultAppDir() + VIDEO_DOWNLOAD_DIR
    /**
     * 图片缓存目录
     */
    val imageDir: String
        get() = getDefaultAppDir() + IMAGE_DIR

    val imageDownloadDir: String
        get() = getDefaultAppDir() + IMAGE_DOWNLOAD_DIR

    val fileDir: String
        get() = getDefaultAppDir() + FILE_DIR

    val fileDownloadDir: String
        get() = getDefaultAppDir() + FILE_DOWNLOAD_DIR

    /**
     * Creates each of the eight folders, with any missing parents, only when it is absent. Calling
     * it again leaves existing folders untouched.
     */
    fun initPath() {
        var filter = File(recordDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
        filter = File(recordDownloadDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
        filter = File(videoDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
        filter = File(videoDownloadDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
        filter = File(imageDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
        filter = File(imageDownloadDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
        filter = File(fileDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
        filter = File(fileDownloadDir)
        if (!filter.exists()) {
            filter.mkdirs()
        }
    }

    /**
     * Every folder getter goes through this, so filesDir is looked up once. For example, a base of
     * X/files gives recordDir X/files/record/.
     */
    private fun getDefaultAppDir(): String {
        if (StrUtil.isEmpty(appCacheDir)){
            appCacheDir = BaseApplication.getInstance().filesDir.path
        }
        return appCacheDir
    }
}
