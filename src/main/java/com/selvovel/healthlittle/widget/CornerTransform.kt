/*
 * Glide calls transform with a decoded bitmap. The whole image is painted as a rounded rectangle
 * through a BitmapShader, then each excepted corner is painted again as a square, which puts back
 * the pixels the rounding cut off. radius and the four flags make up the identity Glide uses for
 * caching, so they appear in the disk cache key, equals and hashCode alike.
 */
package com.selvovel.healthlittle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds the corners by a radius in px. setExceptCorner names the
 * corners that stay square.
 */
class CornerTransform(context: Context, private val radius: Float) : BitmapTransformation() {

    constructor(context: Context, radius: Int) : this(context, radius.toFloat())

    private var exceptLeftTop = false
    private var exceptRightTop = false
    private var exceptLeftBottom = false
    private var exceptRightBottom = false

    /**
     * Calling this after Glide already holds the transform changes its cache key and its equality.
     */
    fun setExceptCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        exceptLeftTop = leftTop
        exceptRightTop = rightTop
        exceptLeftBottom = leftBottom
        exceptRightBottom = rightBottom
    }

    /**
     * The output keeps the source size; outWidth and outHeight are not used.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Alpha is turned on so the cut-off corners stay transparent rather than black.
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w, h), radius, radius, paint)
        if (exceptLeftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (exceptRightTop) canvas.drawRect(w - radius, 0f, w, radius, paint)
        if (exceptLeftBottom) canvas.drawRect(0f, h - radius, radius, h, paint)
        // Example: a 100x80 image with radius 10 and only the bottom-right corner excepted gets
        // the square 90..100 by 70..80 filled from the same shader, so that corner is sharp.
        if (exceptRightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            ("CornerTransform$radius$exceptLeftTop$exceptRightTop$exceptLeftBottom$exceptRightBottom").toByteArray()
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is CornerTransform && other.radius == radius &&
                other.exceptLeftTop == exceptLeftTop && other.exceptRightTop == exceptRightTop &&
                other.exceptLeftBottom == exceptLeftBottom && other.exceptRightBottom == exceptRightBottom
    }

    override fun hashCode(): Int = "CornerTransform$radius$exceptLeftTop$exceptRightTop$exceptLeftBottom$exceptRightBottom".hashCode()
}
