/*
 * Finds the local file for a chat image and reports image orientation and size, plus helpers that
 * rotate, PNG-encode and render bitmaps. getImageSize reads the EXIF angle through
 * getBitmapDegree. For a non-zero angle it decodes a sampled copy and hands it to
 * rotateBitmapByDegree, so the reported width and height follow the displayed orientation.
 * getOriginImagePath builds its fallback path with generateImagePath. Nothing is kept between
 * calls.
 */
package com.selvovel.healthlittle.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.im.common.IMConfig
import com.selvovel.healthlittle.im.util.MessageCreateUtil
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.tencent.imsdk.v2.V2TIMImageElem
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic

object ImageUtil {
    /**
     * 获取原图Path
     */
    fun getOriginImagePath(msg: MessageInfo?): String? {
        if (msg == null) {
            return null
        }
        val timMessage = msg.timMessage ?: return null
        val imgElem = timMessage.imageElem ?: return null
        // A path known to MessageCreateUtil wins; the download directory is consulted only when it
        // returns null.
        var localPath = MessageCreateUtil.getLocalImagePath(msg)
        if (localPath != null) {
            return localPath
        }
        val `val` = imgElem.imageList
        var uuid: String? = null
        // Takes the uuid of the first origin-type entry and stops there.
        for (info in `val`) {
            if (info.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                uuid = info.uuid
                break
            }
        }
        // The path is returned only if a file exists there, so an image not yet downloaded gives
        // null.
        localPath = generateImagePath(uuid, 0)
        return if (File(localPath).exists()) {
            localPath
        } else null
    }

    /***
     * 拼接图片在本地的地址
     *
     * @param uuid      图片的uuid
     * @param imageType 图片的类型
     * @return 图片在本地的地址
     */
    fun generateImagePath(uuid: String?, imageType: Int): String {
        // Plain concatenation: uuid "abc" with type 0 gives imageDownloadDir + "abc_0", so
        // imageDownloadDir must end with its own separator.
        return IMConfig.imageDownloadDir + uuid + "_" + imageType
    }

    /**
     * Maps the EXIF orientation behind the uri to 0, 90, 180 or 270; mirrored or absent
     * orientations and an IOException give 0.
     */
    fun getBitmapDegree(uri: Uri?): Int {
        var degree = 0
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            val exifInterface = ExifInterface(FileUtil.getPathFromUri(uri))
            // 获取图片的旋转信息
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * Same mapping as the Uri overload, reading EXIF data straight from a file path.
     */
    fun getBitmapDegree(fileName: String): Int {
        var degree = 0
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            val exifInterface = ExifInterface(fileName)
            // 获取图片的旋转信息
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * When a new bitmap is produced the input is recycled, so callers must use only the return
     * value. On OutOfMemoryError the input comes back unrotated. If createBitmap returns the same
     * instance, it is not recycled.
     */
    fun rotateBitmapByDegree(bm: Bitmap, degree: Int): Bitmap {
        var returnBm: Bitmap? = null

        // 根据旋转角度，生成旋转矩阵
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        } catch (e: OutOfMemoryError) {
        }
        if (returnBm == null) {
            returnBm = bm
        }
        if (bm != returnBm) {
            bm.recycle()
        }
        return returnBm
    }

    //获取图片宽高（有旋转角度时按采样解码并旋转后计算）
    fun getImageSize(path: String): IntArray {
        val size = intArrayOf(0, 0)
        try {
            val options = BitmapFactory.Options()
            // First pass reads only the bounds, without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val originWidth = options.outWidth
            val originHeight = options.outHeight
            var requestWidth = 480f
            var requestHeight = 800f
            var degree = 0
            degree = getBitmapDegree(path)
            // With no rotation the raw bounds are the answer and no bitmap is decoded.
            if (degree == 0) {
                size[0] = originWidth
                size[1] = originHeight
                return size
            } else if (degree == 90 || degree == 270) {
                requestWidth = 800f
                requestHeight = 480f
            }
            // Integer factor of the longer side over the box: a 4000x3000 photo at 90 degrees
            // gives 4000 / 800 = 5. Square images and ones inside the box get 1.
            val widthScale = if ((originWidth > originHeight && originWidth > requestWidth)) {
                (originWidth / requestWidth).toInt()
            } else if ((originWidth < originHeight && originHeight > requestHeight)) {
                (originHeight / requestHeight).toInt()
            } else {
                1
            }
            val scale = if (widthScale <= 0) 1 else widthScale
            val options1 = BitmapFactory.Options()
            options1.inSampleSize = scale
            options1.inDither = true
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888
            // The size comes from this sampled, rotated bitmap, so it is about the original over
            // the sample factor, with sides swapped for 90 and 270. A failed decode throws and the
            // catch returns {0, 0}.
            var bm = BitmapFactory.decodeFile(path, options1)!!
            bm = rotateBitmapByDegree(bm, degree)
            size[0] = bm.width
            size[1] = bm.height
            return size
        } catch (e: Exception) {
            e.printStackTrace()
            return size
        }
    }

    //获取图片宽高（有旋转角度时按采样解码并旋转后计算）
    fun getImageSize(uri: Uri): IntArray {
        val size = intArrayOf(0, 0)
        try {
            // The stream is opened twice because the bounds pass consumes it; each use block
            // closes its own stream.
            var `is` =
                BaseApplication.instance.contentResolver.openInputStream(uri)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            `is`.use { BitmapFactory.decodeStream(it, null, options) }
            val originWidth = options.outWidth
            val originHeight = options.outHeight
            var requestWidth = 480f
            var requestHeight = 800f
            var degree = 0
            // The angle comes from getBitmapDegree(Uri), which reads a path derived from the uri,
            // not this stream.
            degree = getBitmapDegree(uri)
            if (degree == 0) {
                size[0] = originWidth
                size[1] = originHeight
                return size
            } else if (degree == 90 || degree == 270) {
                requestWidth = 800f
                requestHeight = 480f
            }
            val widthScale = if ((originWidth > originHeight && originWidth > requestWidth)) {
                (originWidth / requestWidth).toInt()
            } else if ((originWidth < originHeight && originHeight > requestHeight)) {
                (originHeight / requestHeight).toInt()
            } else {
                1
            }
            val scale = if (widthScale <= 0) 1 else widthScale
            val options1 = BitmapFactory.Options()
            options1.inSampleSize = scale
            options1.inDither = true
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888
            `is` = BaseApplication.instance.contentResolver.openInputStream(uri)
            val bm = rotateBitmapByDegree(
                `is`.use { BitmapFactory.decodeStream(it, null, options1) }!!,
                degree
            )
            size[0] = bm.width
            size[1] = bm.height
            return size
        } catch (e: Exception) {
            e.printStackTrace()
            return size
        }
    }

    /**
     * bitmap转ByteArray
     *
     * @param bmp bitmap
     * @return byte[]
     */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so quality 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling happens only after compress has written the pixels out.
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Uses the drawable's intrinsic size, which must be positive for createBitmap. Non-opaque
        // drawables get ARGB_8888 to keep alpha; opaque ones get RGB_565 at half the memory per
        // pixel.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }
}
