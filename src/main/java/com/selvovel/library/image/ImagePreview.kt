package com.selvovel.library.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selvovel.library.image.bean.ImageInfo

/**
 * Opens images full screen (ImagePreviewActivity), swiping between them. Set up through the shared
 * instance: setContext, the images, the index to open on, then start().
 */
class ImagePreview private constructor() {

    enum class LoadStrategy {
        /** The thumbnail when there is one, else the origin. */
        Default,

        /** Always the origin image. */
        AlwaysOrigin,

        /** Always the thumbnail, else the origin. */
        AlwaysThumb
    }

    private var context: Context? = null
    private var imageInfoList: List<ImageInfo> = emptyList()
    private var index = 0
    private var loadStrategy = LoadStrategy.Default

    companion object {
        private val instance = ImagePreview()

        @JvmStatic
        fun getInstance(): ImagePreview = instance
    }

    fun setContext(context: Context): ImagePreview = apply { this.context = context }

    fun setIndex(index: Int): ImagePreview = apply { this.index = index }

    fun setLoadStrategy(loadStrategy: LoadStrategy): ImagePreview = apply { this.loadStrategy = loadStrategy }

    fun setImageInfoList(imageInfoList: List<ImageInfo>?): ImagePreview = apply {
        this.imageInfoList = imageInfoList ?: emptyList()
    }

    fun setImageList(imageList: List<String>?): ImagePreview = setImageInfoList(imageList?.map { url ->
        ImageInfo().also {
            it.originUrl = url
            it.thumbnailUrl = url
        }
    })

    fun setImage(image: String?): ImagePreview = setImageList(listOf(image ?: ""))

    fun start() {
        val ctx = context ?: return
        val urls = ArrayList(imageInfoList.map { info ->
            when (loadStrategy) {
                LoadStrategy.AlwaysOrigin -> info.originUrl.ifEmpty { info.thumbnailUrl }
                else -> info.thumbnailUrl.ifEmpty { info.originUrl }
            }
        })
        if (urls.isEmpty()) return
        val intent = Intent(ctx, ImagePreviewActivity::class.java)
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS, urls)
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index.coerceIn(0, urls.size - 1))
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
        // Not kept after start, so a finished screen is not held.
        context = null
        index = 0
        loadStrategy = LoadStrategy.Default
    }
}
