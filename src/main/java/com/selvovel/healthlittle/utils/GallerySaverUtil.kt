/*
 * Saves a bitmap as a JPEG into the shared image gallery without blocking the caller.
 * saveWithToast runs saveToGallery on a new thread, which inserts a MediaStore row and writes JPEG
 * data into it. If the insert yields null or anything throws, saveImageToGallery takes over. That
 * fallback writes a file into IMConfig.imageDownloadDir, registers it with MediaStore and
 * broadcasts a media scan. Success and failure are shown as toasts, either directly on the main
 * thread or through ToastUtil.
 */
package com.selvovel.healthlittle.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.im.common.IMConfig
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object GallerySaverUtil {

    /**
     * Posting to this main-looper Handler moves the Toast from the worker thread back to the UI
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 保存图片到相册，在主线程回调中弹出Toast
     * @param context 上下文（建议使用ApplicationContext）
     * @param bitmap 要保存的Bitmap
     * @param fileName 文件名（不带后缀）
     */
    fun saveWithToast(
        context: Context,
        bitmap: Bitmap,
        fileName: String = "IMG_${System.currentTimeMillis()}"
    ) {
        // IO操作放在子线程执行
        Thread {
            try {
                // A null Uri sends the main-thread post into the fallback; an exception runs the
                // fallback directly on this worker thread.
                val uri = saveToGallery(context, bitmap, fileName)
                // UI操作切回主线程
                mainHandler.post {
                    if (uri != null) Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show()
                    else saveImageToGallery(context, bitmap)
                }
            } catch (e: Exception) {
                saveImageToGallery(context, bitmap)
            }
        }.start()
    }


    /**
     * 保存图片到系统相册，适配高版本
     * @param context 上下文
     * @param bitmap 要保存的Bitmap
     * @param fileName 文件名（不带后缀）
     * @return 插入相册得到的Uri，失败返回null
     */
    private fun saveToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): Uri? {
        val resolver = context.contentResolver
        // From Q on, the primary external volume is used with a RELATIVE_PATH under Pictures;
        // earlier versions use the legacy external content URI and leave placement to MediaStore.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }

        // insert returns null when the row cannot be created; then nothing is written and null is
        // returned.
        val uri = resolver.insert(collection, values)
        uri?.let {
            resolver.openOutputStream(it)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)

                // Android 9及以下需要扫描文件
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, it)
                    context.sendBroadcast(mediaScanIntent)
                }
            }
        }
        return uri
    }

    /**
     * 保存图片到下载目录并插入系统图库
     */
    private fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // 首先保存图片
        val downLoadPath: File = File(IMConfig.imageDownloadDir)
        // mkdir creates only the last path segment, so a missing parent makes FileOutputStream
        // throw FileNotFoundException, which is caught below.
        if (!downLoadPath.exists()) {
            downLoadPath.mkdir()
        }
        // The name is the current time in milliseconds plus ".jpg", so two saves within the same
        // millisecond target the same file.
        val fileName: String = System.currentTimeMillis().toString() + ".jpg"
        val appDir = File(downLoadPath, fileName)
        try {
            val fos = FileOutputStream(appDir)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ToastUtil.toastLongMessage("保存失败")
            return
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.toastLongMessage("保存失败")
            return
        }

        // 其次把文件插入到系统图库
        try {
            // A FileNotFoundException here is only logged; the scan broadcast and the success
            // toast still follow.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                appDir.absolutePath,
                fileName,
                null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }


        //发送广播，通知刷新图库的显示
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(appDir)
            )
        )
        ToastUtil.toastLongMessage("保存成功")
    }
}
