/*
 * Captures a view's current appearance as an ARGB_8888 bitmap and hands it to callbacks instead of
 * returning it. getBitmapToView first forces a measure and layout when the view has no size. It
 * then draws the view onto a software canvas, turning hardware acceleration off around the draw.
 * If the result fails isBitmapValid, it falls back to getBitmapSchemeTwo, which copies the view's
 * window region with PixelCopy on API 26+ and reports back later on the main thread. So `call` may
 * run synchronously or asynchronously, and every failure reaches `error` as a short message
 * string.
 */
package com.selvovel.healthlittle.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.appcompat.app.AppCompatActivity

object BitmapUtil {

    /**
     * 检查Bitmap是否有效
     * 涵盖对图片长、宽需要满足一定条件的判断
     * @return true-通过验证, false-不能验证
     */
    fun isBitmapValid(bitmap: Bitmap?): Boolean {
        // Only null, recycled and zero-or-negative-size bitmaps are rejected; pixel content is
        // never inspected.
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            return false
        }
        return true
    }

    /**
     * 获取view的Bitmap并回调到call
     * @param activity 页面对象
     * @param targetView 需要获取图片的View
     * @param call 成功获取图片后回调
     * @param error 获取图片异常回调
     */
    fun getBitmapToView(
        activity: AppCompatActivity,
        targetView: View?,
        call: (bitmap: Bitmap) -> Unit,
        error: (String) -> Unit
    ) {
        if (targetView == null) {
            error("view is null")
            return
        }
        // UNSPECIFIED specs let the view report its own content size, and layout then gives it
        // bounds at the origin so width and height take the measured values; if those are still
        // zero, the error at the else branch is reported.
        if (targetView.width == 0 || targetView.height == 0) {
            // view没有尺寸，可能没有绑定，如果surfaceView未绑定，执行这段代码也不会获取到任何数据
            targetView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            targetView.layout(0, 0, targetView.measuredWidth, targetView.measuredHeight)
        }
        if (targetView.width > 0 && targetView.height > 0) {
            try {
                // Memory is width × height × 4 bytes, e.g. 1080×1920 needs about 8.3 MB, which is
                // where the OutOfMemoryError catch comes in.
                val bitmap =
                    Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888)
                //判断view是否加速，加速了不能截图，所以要关闭加速
                val tmpIsHardwareAccelerated = targetView.isHardwareAccelerated
                // A software layer makes draw() render through the plain Canvas below, and it is
                // undone right after drawing.
                if (tmpIsHardwareAccelerated) {
                    targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                }
                //生成图片
                val canvas = Canvas(bitmap)
                // DENSITY_NONE keeps the canvas from scaling the drawing by screen density, so one
                // view pixel maps to one bitmap pixel.
                canvas.density = Bitmap.DENSITY_NONE
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                targetView.draw(canvas)
                //再开启加速
                if (tmpIsHardwareAccelerated) {
                    // The view is switched to a hardware layer only when it reported hardware
                    // acceleration before the capture.
                    targetView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

                if (isBitmapValid(bitmap)) {
                    //通过验证则回调
                    call(bitmap)
                } else {
                    //不能通过验证则释放，利用其他方案获取
                    bitmap.recycle()
                    // The invalid bitmap is recycled before this call, and the fallback allocates
                    // its own bitmap of the same size.
                    getBitmapSchemeTwo(activity, targetView, {
                        call(it)
                    }, {
                        error(it)
                    })
                }
            } catch (e: IllegalArgumentException) {
                // createBitmap throws IllegalArgumentException for unusable dimensions; the
                // possibly null message goes through StrUtil.toStr.
                error(StrUtil.toStr(e.message))
            } catch (e: OutOfMemoryError) {
                error("处理内存不足")
            }
        } else {
            error("view尺寸异常")
        }
    }

    /**
     * 第二种方法生成
     * 新方案，安卓8.0+生效
     * @param call 成功获取Bitmap
     * @param error 失败回调
     */
    private fun getBitmapSchemeTwo(
        activity: AppCompatActivity,
        targetView: View,
        call: (bitmap: Bitmap) -> Unit,
        error: (String) -> Unit
    ) {
        // The Window overload of PixelCopy exists only from API 26, so older devices get the error
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bitmap =
                Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888)
            // Window coordinates give the copy rectangle, e.g. a 300×100 view at (40, 200) yields
            // Rect(40, 200, 340, 300).
            var location = IntArray(2)
            //左上角的坐标
            targetView.getLocationInWindow(location)
            var x = location[0]
            var y = location[1]
            //右下角的坐标
            var rect = Rect(x, y, targetView.width + x, targetView.height + y)
            PixelCopy.request(
                activity.window, //获取窗口，window不用加padding，和状态条（顶部状态栏）因为应该以window区域为原点
                rect,
                bitmap,
                {
                    // 0 is PixelCopy.SUCCESS; because the listener runs on a main-looper Handler,
                    // both callbacks fire on the main thread.
                    if (it == 0) {
                        if (isBitmapValid(bitmap)) {
                            call(bitmap)
                        } else {
                            error("获取图片失败")
                        }
                    } else {
                        error("获取图片失败")
                    }
                }, Handler(Looper.getMainLooper())
            )
        } else {
            error("获取图片异常")
        }
    }


}
