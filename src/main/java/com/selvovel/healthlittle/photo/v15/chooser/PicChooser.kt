/*
 * Collects one pick's settings through chained setters, each returning the same instance, in
 * fields that only this class can write but any engine can read. forResult is the last call. It
 * stores the callback, then hands the whole chooser to the gallery engine. That engine reads the
 * mode, limits, crop and compress engines from it and later reports through callback. Each call to
 * with makes a new instance, so no settings carry over between picks.
 */
package com.selvovel.healthlittle.photo.v15.chooser

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selvovel.healthlittle.photo.v15.chooser.engine.OpenGalleryEngine
import com.selvovel.healthlittle.photo.v15.newlib.ImageFileCompressEngine
import com.selvovel.healthlittle.photo.v15.newlib.ImageFileCropEngine

/**
 * Picks images through the system gallery (Android 15 and later): the settings of one pick, then
 * forResult opens the gallery engine, which crops or compresses through the engines set here and
 * ends in callback.
 */
class PicChooser private constructor(val activity: FragmentActivity) {

    var imageEngine: ImageEngine? = null
        private set
    /**
     * ChooserFragment uses the image-only mime type when this is 1 and the image-and-video type
     * for any other value.
     */
    var chooseMode = 1
        private set
    var isGif = false
        private set

    /** 1 single, 2 multiple. */
    var selectionMode = 1
        private set
    /**
     * The multiple picker raises values below 2 to 2, so 1 still allows two items there.
     */
    var maxSelectNum = 1
        private set
    var openGalleryEngine: OpenGalleryEngine? = null
        private set
    var cropFileEngine: ImageFileCropEngine? = null
        private set
    var compressFileEngine: ImageFileCompressEngine? = null
        private set
    var callback: OnResultCallbackListener<LocalMedia>? = null
        private set

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity): PicChooser = PicChooser(activity)
    }

    fun setImageEngine(engine: ImageEngine?): PicChooser = apply { imageEngine = engine }

    fun openGallery(chooseMode: Int): PicChooser = apply { this.chooseMode = chooseMode }

    fun isGif(isGif: Boolean): PicChooser = apply { this.isGif = isGif }

    fun setSelectionMode(mode: Int): PicChooser = apply { selectionMode = mode }

    fun setMaxSelectNum(num: Int): PicChooser = apply { maxSelectNum = num }

    fun setOpenGalleryEngine(engine: OpenGalleryEngine?): PicChooser = apply { openGalleryEngine = engine }

    fun setCropEngine(engine: ImageFileCropEngine?): PicChooser = apply { cropFileEngine = engine }

    fun setCompressEngine(engine: ImageFileCompressEngine?): PicChooser = apply { compressFileEngine = engine }

    /**
     * The callback is stored before launch because engines read it from the chooser. With no
     * gallery engine set, nothing opens and the callback is never called.
     */
    fun forResult(callback: OnResultCallbackListener<LocalMedia>) {
        this.callback = callback
        openGalleryEngine?.launch(activity, this)
    }
}
