/*
 * Builds absolute paths for voice recordings, videos, images and general files, each with a
 * download subfolder, under the app's internal files directory. The base directory is looked up
 * lazily from BaseApplication.instance and cached in appCacheDir, so every getter shares it.
 * initPath creates whichever of the eight folders are missing and should run after the application
 * instance is set.
 */
package com.selvovel.healthlittle.im;

import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.utils.AbStrUtil;
import com.selvovel.library.utils.RxLogUtil;

import java.io.File;

public class IMConfig {
  public static final int    logLevel             = 3;

  /**
   * 语音消息录制的时间
   */
  public static final int    audioRecordMaxTime   = 60;//最长限制60s

  private static final String IMAGE_DIR    = "/image/";
  /**
   * Download folders nest inside their parent, so "/image/" + "download/" gives
   * "/image/download/", and mkdirs on that path also builds "/image/".
   */
  private static final String IMAGE_DOWNLOAD_DIR = IMAGE_DIR + "download/";


  private static final String FILE_DIR     = "/file/";
  private static final String FILE_DOWNLOAD_DIR = FILE_DIR + "download/";

  private static final String VIDEO_DIR     = "/video/";
  private static final String VIDEO_DOWNLOAD_DIR = VIDEO_DIR + "download/";

  private static final String RECORD_DIR    = "/record/";
  private static final String RECORD_DOWNLOAD_DIR = RECORD_DIR + "download/";





  /**
   * 语音录制的文件存放路径
   *
   * @return
   */
  public static String getRecordDir() {
    // Every getter joins base and constant on each call, so results end with a slash, e.g. a base
    // of "<files>" gives "<files>/record/".
    return getDefaultAppDir()+ RECORD_DIR;
  }

  /**
   * 语音下载的文件存放路径
   *
   * @return
   */
  public static String getRecordDownloadDir() {
    return getDefaultAppDir()+ RECORD_DOWNLOAD_DIR;
  }


  /**
   * 视频录制的文件存放路径
   *
   * @return
   */
  public static String getVideoDir() {
    return getDefaultAppDir()+ VIDEO_DIR;
  }

  /**
   * 视频下载的文件存放路径
   *
   * @return
   */
  public static String getVideoDownloadDir() {
    return getDefaultAppDir()+ VIDEO_DOWNLOAD_DIR;
  }


  /**
   * 图片拍照的文件存放路径
   *
   * @return
   */
  public static String getImageDir() {
    return getDefaultAppDir()+ IMAGE_DIR;
  }

  /**
   * 图片下载的文件存放路径
   *
   * @return
   */
  public static String getImageDownloadDir() {
    return getDefaultAppDir()+ IMAGE_DOWNLOAD_DIR;
  }


  /**
   * 文件的存放路径
   *
   * @return
   */
  public static String getFileDir() {
    return getDefaultAppDir()+ FILE_DIR;
  }

  /**
   * 文件下载的文件存放路径
   *
   * @return
   */
  public static String getFileDownloadDir() {
    return getDefaultAppDir()+ FILE_DOWNLOAD_DIR;
  }

  /**
   * Wraps the text in a font tag and then in literal double quotes, e.g. hi becomes "<font
   * color="#5B6B92">hi</font>" with the outer quotes kept; a null content appears as the word
   * null.
   */
  public static String covert2HTMLString(String content) {
    final StringBuilder buffer = new StringBuilder();
    buffer.append("\"");
    buffer.append(
      "<font color=\"#5B6B92\">" + content
        + "</font>");
    buffer.append("\"");
    return buffer.toString();
  }


  // ------------------------------------------ 默认存储目录
  private static String appCacheDir = "";

  /**
   * Checks each folder in turn, skips any that exist, and logs the boolean from mkdirs at error
   * level whether it succeeded or not.
   */
  public static void initPath() {
    File file = new File(getRecordDir());
    if (!file.exists()) {
      RxLogUtil.e("getRecordDir()", "mkdirs = " + file.mkdirs());
    }

    file = new File(getRecordDownloadDir());
    if (!file.exists()) {
      RxLogUtil.e("getRecordDownloadDir()", "mkdirs = " + file.mkdirs());
    }

    file = new File(getVideoDir());
    if (!file.exists()) {
      RxLogUtil.e("getVideoDir()", "mkdirs = " + file.mkdirs());
    }

    file = new File(getVideoDownloadDir());
    if (!file.exists()) {
      RxLogUtil.e("getVideoDownloadDir()", "mkdirs = " + file.mkdirs());
    }

    file = new File(getImageDir());
    if (!file.exists()) {
      RxLogUtil.e("getImageDir()", "mkdirs = " + file.mkdirs());
    }

    file = new File(getImageDownloadDir());
    if (!file.exists()) {
      RxLogUtil.e("getImageDownloadDir()", "mkdirs = " + file.mkdirs());
    }

    file = new File(getFileDir());
    if (!file.exists()) {
      RxLogUtil.e("getFileDir()", "mkdirs = " + file.mkdirs());
    }

    file = new File(getFileDownloadDir());
    if (!file.exists()) {
      RxLogUtil.e("getFileDownloadDir()", "mkdirs = " + file.mkdirs());
    }

  }

  private static String getDefaultAppDir() {
    // Looks up the directory only while the cache is empty; if BaseApplication.instance is still
    // null the empty string is returned uncached, so paths come out as "/record/" and a later call
    // tries again.
    if (AbStrUtil.isEmpty(appCacheDir) && null != BaseApplication.instance) {
        appCacheDir = BaseApplication.instance.getFilesDir().getPath();
    }
    return appCacheDir;
  }

}
