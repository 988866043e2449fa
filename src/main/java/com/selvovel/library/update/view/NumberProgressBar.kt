/*
 * Draws a thin horizontal bar with its percentage text just after the filled part, so the text
 * moves along as progress grows. Setting max or progress redraws the view, and progress is clamped
 * into 0..max. Colors and text size come from XML attributes when they are given, otherwise from
 * the defaults below. The measured height fits one line of text plus the vertical padding.
 */
package com.selvovel.library.update.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.selvovel.library.R

/**
 * A horizontal bar with the percentage written at the end of the reached part
 * (attributes in R.styleable.NumberProgressBar).
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        set(value) {
            // Values of zero or below are ignored, which keeps the divisions in onDraw away from
            // zero.
            if (value > 0) {
                field = value
                invalidate()
            }
        }

    var progress: Int = 0
        set(value) {
            // Clamped against the current max: with max 100, a progress of 250 becomes 100.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private var reachedColor = Color.rgb(38, 132, 255)
    private var unreachedColor = Color.rgb(204, 204, 204)
    private var textColor = Color.rgb(38, 132, 255)
    private var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    private val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyleAttr, 0)
            reachedColor = a.getColor(R.styleable.NumberProgressBar_progress_reached_color, reachedColor)
            unreachedColor = a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, unreachedColor)
            textColor = a.getColor(R.styleable.NumberProgressBar_progress_text_color, textColor)
            textSize = a.getDimension(R.styleable.NumberProgressBar_progress_text_size, textSize)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = textSize
        // The text's ascent-to-descent height plus padding; resolveSize honours an exact or
        // at-most height from the parent.
        val h = (paint.descent() - paint.ascent()).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.textSize = textSize
        // Integer percent, truncated: progress 37 of max 200 gives 3700 / 200 = 18%.
        val text = (progress * 100 / max).toString() + "%"
        val textWidth = paint.measureText(text)
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        // The bar's length, leaving room for the text and an offset gap on each side of it.
        val usable = right - left - textWidth - offset * 2
        // With 200 px usable and progress 50 of 100, the filled part ends 100 px after the left
        // padding.
        val reachedEnd = left + usable * progress / max
        paint.color = reachedColor
        if (progress > 0) canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, paint)
        paint.color = textColor
        // Subtracting half of descent plus ascent puts the middle of the text on the bar's centre
        // line.
        canvas.drawText(text, reachedEnd + offset, centerY - (paint.descent() + paint.ascent()) / 2, paint)
        paint.color = unreachedColor
        val unreachedStart = reachedEnd + offset * 2 + textWidth
        // The unfilled part starts after the gap, the text and a second gap, and is skipped when
        // that start has reached the right edge.
        if (unreachedStart < right) canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, paint)
    }
}
