/*
 * Opens the PictureSelector library to let the user pick images from the gallery or take one with
 * the camera, and hands each resulting file path to the caller's lambda. Every public method
 * builds a fresh selector and sets the compress and sandbox engines; only the crop variants add
 * the crop engine, and only the gallery variants set the Glide image engine. All results go
 * through getPath, which chooses one path per LocalMedia. The single-result methods use only the
 * first item, and openMultiPhoto calls the lambda once per item. Cancelling, an empty result or an
 * empty path never calls the lambda.
 */
package com.selvovel.healthlittle.photo.v14

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.widget.PictureSelector.GlideEngine
import com.selvovel.healthlittle.widget.PictureSelector.ImageFileCompressEngine
import com.selvovel.healthlittle.widget.PictureSelector.ImageFileCropEngine
import com.selvovel.healthlittle.widget.PictureSelector.MeSandboxFileEngine
import com.selvovel.healthlittle.widget.PictureSelector.PictureSelectorStyleUtils
import com.selvovel.library.util.StringUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Holds no state, so the methods can be called in any order and as often as needed.
 */
object v14Util {

    /**
     * Gallery picker limited to one image, with the crop engine set, so getPath can return the
     * cropped file, or the compressed one if compression also produced a path.
     */
    fun openSingleCropPhoto(activity: AppCompatActivity, call: (String) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isCameraForegroundService(true)
            .setSelectorUIStyle(PictureSelectorStyleUtils.SelectStyle(activity))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setCropEngine(ImageFileCropEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isOriginalControl(false)
            .isDisplayCamera(false)//不显示拍照
            .isPreviewFullScreenMode(false)
            .isPreviewImage(true)  // 点击图片查找效果
            .isDirectReturnSingle(true)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // A null list, an empty list (firstOrNull gives null), a null first item or an
                // empty resolved path all end here without calling call.
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        val media = result.firstOrNull()
                        if (media != null) {
                            val path = getPath(media)
                            if (StringUtil.isEmpty(path) == false) {
                                call(path)
                            }
                        }
                    }
                }
                // Left empty, so the caller gets no notice that the user backed out.
                override fun onCancel() {
                }
            })
    }

    /**
     * Camera-only capture with cropping; unlike the gallery methods it sets no UI style or image
     * engine.
     */
    fun openCropCamera(activity: AppCompatActivity, call: (String) -> Unit) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .isCameraForegroundService(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setCropEngine(ImageFileCropEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .isOriginalControl(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        val media = result.firstOrNull()
                        if (media != null) {
                            val path = getPath(media)
                            if (StringUtil.isEmpty(path) == false) {
                                call(path)
                            }
                        }
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * Same setup as openSingleCropPhoto, but no crop engine is set.
     */
    fun openSinglePhoto(activity: AppCompatActivity, call: (String) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isCameraForegroundService(true)
            .setSelectorUIStyle(PictureSelectorStyleUtils.SelectStyle(activity))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isOriginalControl(false)
            .isDisplayCamera(false)//不显示拍照
            .isPreviewFullScreenMode(false)
            .isPreviewImage(true)  // 点击图片查找效果
            .isDirectReturnSingle(true)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        val media = result.firstOrNull()
                        if (media != null) {
                            val path = getPath(media)
                            if (StringUtil.isEmpty(path) == false) {
                                call(path)
                            }
                        }
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * isOriginalControl defaults to false; this is the only method where the caller chooses the
     * original-image option.
     */
    fun openCamera(activity: AppCompatActivity, isOriginalControl: Boolean = false, call: (String) -> Unit) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .isCameraForegroundService(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .isOriginalControl(isOriginalControl)  // 开启原图
            .forResult(object :OnResultCallbackListener<LocalMedia?>{
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        val media = result.firstOrNull()
                        if (media != null) {
                            val path = getPath(media)
                            if (StringUtil.isEmpty(path) == false) {
                                call(path)
                            }
                        }
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * Multiple selection with the original-image option forced on and no selector UI style. call
     * may run several times in one result, once for each item with a non-empty path, in list
     * order.
     */
    fun openMultiPhoto(activity: AppCompatActivity, call: (String) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isCameraForegroundService(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isOriginalControl(true)
            .isDisplayCamera(false)//不显示拍照
            .isPreviewFullScreenMode(false)
            .isPreviewImage(true)  // 点击图片查找效果
            .isDirectReturnSingle(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // Every entry goes to getPath, including null ones, which reach no path field. The
                // isEmpty check then skips any item without a usable path, while the other items
                // are still delivered.
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result != null && result.isEmpty() == false) {
                        for (media in result) {
                            val path = getPath(media)
                            if (StringUtil.isEmpty(path) == false) {
                                call(path)
                            }
                        }
                    }
                }
                override fun onCancel() {
                }
            })
    }

    // Prefers the compressed path, then the cropped one, then the sandbox/available path
    private fun getPath(media: LocalMedia?): String {
        // url starts empty so that the fallback below runs when neither the crop nor the compress
        // branch set a path.
        var url = ""
        if (media != null) {
            if (media.isCut) {
                url = media.cutPath
            }
            // This check comes after the crop branch, so a non-empty compressed path replaces the
            // cut path. Example: cutPath "/c.jpg" and compressPath "/z.jpg" give "/z.jpg". If
            // compressPath is empty, "/c.jpg" stays.
            if (media.isCompressed) {
                if (StringUtil.isEmpty(media.compressPath) == false) {
                    url = media.compressPath
                }
            }
            // Reached when the item was not cut and gave no compressed path, or when the path it
            // gave was empty.
            if (StringUtil.isEmpty(url)) {
                // From Android 10 (API 29, Q) on, the sandbox copy made by the sandbox file engine
                // is used. Older versions use availablePath.
                url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    media.sandboxPath
                } else {
                    media.availablePath
                }
            }
        }
        return StringUtil.toStr(url)
    }


}
