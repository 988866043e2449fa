/*
 * Wraps image picking from the gallery or camera into one-call helpers that hand back local file
 * paths through a caller lambda. Gallery flows are built with PicChooser, a Glide image engine and
 * AndroidGalleryEngine, while camera flows go straight to PictureSelector. All five helpers attach
 * ImageFileCompressEngine, and two also attach ImageFileCropEngine. Every result listener resolves
 * a path through getPath and calls the lambda only when that path is non-empty. No state is kept
 * between calls.
 */
package com.selvovel.healthlittle.photo.v15

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.photo.v15.chooser.PicChooser
import com.selvovel.healthlittle.photo.v15.newlib.AndroidGalleryEngine
import com.selvovel.healthlittle.photo.v15.newlib.GlideEngine
import com.selvovel.healthlittle.photo.v15.newlib.ImageFileCompressEngine
import com.selvovel.healthlittle.photo.v15.newlib.ImageFileCropEngine
import com.selvovel.healthlittle.utils.StrUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object Photo15Util {

    //单选并且裁剪相册图片
    fun openChooserSingleCropPhoto(
        activity: AppCompatActivity,
        call: ((String) -> Unit)
    ) {
        // Because a crop engine is attached, getPath will see isCut results, but a non-empty
        // compressed path still takes precedence over the cropped one.
        PicChooser.with(activity)
            .setImageEngine(GlideEngine.createGlideEngine())
            // 1: images only
            .openGallery(1)
            .isGif(false)
            // 1: single selection
            .setSelectionMode(1)
            .setOpenGalleryEngine(AndroidGalleryEngine())
            .setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first returned item is used, so a null or empty result list never
                    // reaches the caller.
                    val media = result?.firstOrNull()
                    if (media != null) {
                        val path = getPath(media)
                        if (!StrUtil.isEmpty(path)) {
                            call(path)
                        }
                    }
                }

                // Cancelling does nothing, so the caller gets no signal and must not wait on the
                // lambda being invoked.
                override fun onCancel() {}
            })
    }

    //单选并且裁剪相机图片
    fun openChooserSingleCropCamera(
        activity: AppCompatActivity,
        call: ((String) -> Unit)
    ) {
        // The camera flow sets no image engine or gallery engine, only the crop and compress
        // engines.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull()
                    if (media != null) {
                        val path = getPath(media)
                        if (!StrUtil.isEmpty(path)) {
                            call(path)
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    // 单选相册图片，不带裁剪
    fun openChooserPhoto(activity: AppCompatActivity, call: ((String) -> Unit)) {
        PicChooser.with(activity)
            .setImageEngine(GlideEngine.createGlideEngine())
            .openGallery(SelectMimeType.ofImage())
            .isGif(false)
            // 1: single selection
            .setSelectionMode(1)
            .setOpenGalleryEngine(AndroidGalleryEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull()
                    if (media != null) {
                        val path = getPath(media)
                        if (!StrUtil.isEmpty(path)) {
                            call(path)
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    //单选相机图片，不带裁剪
    fun openChooserSingleCamera(
        activity: AppCompatActivity, isOriginalControl: Boolean = false,
        call: ((String) -> Unit)
    ) {
        // isOriginalControl is passed through unchanged and defaults to false when the caller
        // omits it.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .isOriginalControl(isOriginalControl)
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull()
                    if (media != null) {
                        val path = getPath(media)
                        if (!StrUtil.isEmpty(path)) {
                            call(path)
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    // 多选相册图片，不带裁剪
    fun openChooserMultiPhoto(
        activity: AppCompatActivity,
        call: ((String) -> Unit)
    ) {
        PicChooser.with(activity)
            .setImageEngine(GlideEngine.createGlideEngine())
            .openGallery(SelectMimeType.ofImage())
            .isGif(false)
            // 2: multiple selection
            .setSelectionMode(2)
            .setMaxSelectNum(9)
            .setOpenGalleryEngine(AndroidGalleryEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The lambda runs once for each returned item with a non-empty path, so with
                    // three picks it is called three times; there is no end-of-batch call, and
                    // callers must gather paths themselves.
                    if (result != null && result.isNotEmpty()) {
                        result.forEach {
                            val path = getPath(it)
                            if (!StrUtil.isEmpty(path)) {
                                call(path)
                            }
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Picks one path in priority order: the compressed path, then the cropped path, then a
     * platform-dependent fallback. A null media yields whatever StrUtil.toStr makes of an empty
     * string.
     */
    private fun getPath(medias: LocalMedia?): String {
        var path: String? = ""

        if (medias != null) {
            if (medias.isCut) {
                // The crop path is only a first candidate; a later non-empty compressed path
                // overwrites it.
                path = medias.cutPath
            }

            // For example, if an item is both cut and compressed with a non-empty compressPath,
            // the compressPath is returned and cutPath is discarded.
            if (medias.isCompressed && !StrUtil.isEmpty(medias.compressPath)) {
                path = medias.compressPath
            }

            // This fallback runs only when neither earlier step produced a non-empty value, such
            // as an item that was not cut and has an empty compressPath.
            if (StrUtil.isEmpty(path)) {
                // On Android Q and later the sandbox copy is chosen; on earlier versions
                // availablePath is used instead.
                path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    medias.sandboxPath
                } else {
                    medias.availablePath
                }
            }
        }
        // The variable is nullable because the library getters can return null, so it goes through
        // StrUtil.toStr before being returned as a non-null String.
        return StrUtil.toStr(path)
    }
}
