/*
 * Draws one bar per page in a single row, sized in dp from the screen density. Banner feeds it
 * through onPageChanged, which stores the count and the current index and then asks for a new
 * measure and draw.
 */
package com.selvovel.healthlittle.health_banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * A row of small rounded bars; the current one is wider and white.
 */
class RectangleIndicator(context: Context) : View(context), Indicator {

    private var count = 0
    private var current = 0
    private val density = resources.displayMetrics.density
    private val normalWidth = 6 * density
    private val selectedWidth = 12 * density
    private val barHeight = 3 * density
    private val space = 4 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getIndicatorView(): View = this

    override fun onPageChanged(count: Int, currentPosition: Int) {
        this.count = count
        this.current = currentPosition
        // Hidden with one page or none, since there is nothing to choose between.
        visibility = if (count > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is one wide bar plus the narrow bars and the gaps between them: with 3 pages, 12 +
        // 2×6 + 2×4 = 32 dp; the extra pixel makes up for the truncation to int.
        val width = if (count > 0) selectedWidth + normalWidth * (count - 1) + space * (count - 1) else 0f
        setMeasuredDimension(width.toInt() + 1, barHeight.toInt() + 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0f
        for (i in 0 until count) {
            val w = if (i == current) selectedWidth else normalWidth
            paint.color = if (i == current) Color.WHITE else Color.parseColor("#88FFFFFF")
            // A corner radius of half the bar height gives fully rounded ends; each next bar
            // starts after this width plus the gap.
            canvas.drawRoundRect(RectF(left, 0f, left + w, barHeight), barHeight / 2, barHeight / 2, paint)
            left += w + space
        }
    }
}
