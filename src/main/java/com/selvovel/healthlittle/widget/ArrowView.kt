/*
 * Draws a chevron made of two strokes that fills the view's bounds and points toward the chosen
 * ArrowDirection. Construction reads styled attributes into the public properties. Their setters
 * push colour and stroke width into one shared Paint, then ask for a redraw or a relayout.
 * onMeasure sizes the view from arrowWidth and arrowHeight. onDraw rebuilds one reused Path from
 * the measured size through one of four helpers, then strokes it.
 */
package com.selvovel.healthlittle.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import com.selvovel.healthlittle.R

/**
 * 可配置方向的箭头 View
 */
class ArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stroke-only with round caps, so the line ends are rounded. Colour and width come later
     * through the properties.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val arrowPath = Path()

    var arrowColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    /**
     * This is the desired size in pixels and only affects measurement, so the setter asks for a
     * relayout rather than just a redraw.
     */
    var arrowWidth: Int = 24
        set(value) {
            field = value
            requestLayout()
        }

    var arrowHeight: Int = 36
        set(value) {
            field = value
            requestLayout()
        }

    var strokeWidth: Float = 3f
        set(value) {
            field = value
            paint.strokeWidth = value
            invalidate()
        }

    var direction: ArrowDirection = ArrowDirection.RIGHT
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Colour, width and height use the OrThrow readers, so the attributes must supply all
        // three or construction throws. Stroke width falls back to 3f.
        context.obtainStyledAttributes(attrs, R.styleable.ArrowView).apply {
            try {
                arrowColor = getColorOrThrow(R.styleable.ArrowView_arrowColor)
                arrowWidth = getDimensionPixelSizeOrThrow(R.styleable.ArrowView_arrowWidth)
                arrowHeight = getDimensionPixelSizeOrThrow(R.styleable.ArrowView_arrowHeight)
                strokeWidth = getDimension(R.styleable.ArrowView_arrowStrokeWidth, 3f)
                // Attribute value 1 maps to LEFT, 2 to TOP and 3 to BOTTOM. A value of 0, or any
                // other value, gives RIGHT.
                direction = when (getInt(R.styleable.ArrowView_arrowDirection, 0)) {
                    1 -> ArrowDirection.LEFT
                    2 -> ArrowDirection.TOP
                    3 -> ArrowDirection.BOTTOM
                    else -> ArrowDirection.RIGHT
                }
            }
            finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps the desired size under UNSPECIFIED, caps it under AT_MOST and takes
        // the parent's size under EXACTLY. For example, arrowWidth 24 with AT_MOST 100 gives 24,
        // and with EXACTLY 100 gives 100.
        setMeasuredDimension(
            resolveSize(arrowWidth, widthMeasureSpec),
            resolveSize(arrowHeight, heightMeasureSpec)
        )

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The path is shared across draws, so it is cleared before a helper appends the new
        // points.
        arrowPath.reset()
        val w = width.toFloat()
        val h = height.toFloat()

        when (direction) {
            ArrowDirection.RIGHT -> drawRight(w, h)
            ArrowDirection.LEFT -> drawLeft(w, h)
            ArrowDirection.TOP -> drawTop(w, h)
            ArrowDirection.BOTTOM -> drawBottom(w, h)
        }

        canvas.drawPath(arrowPath, paint)
    }

    /**
     * Points span the full view size. With w=24 and h=36, the strokes run from (0,0) to (24,18)
     * and from (24,18) to (0,36). The moveTo starts a second open subpath at the tip.
     */
    private fun drawRight(w: Float, h: Float){
        arrowPath.apply {
            moveTo(0f, 0f)          // 上端
            lineTo(w, h / 2)        // 右侧顶点
            moveTo(w, h / 2)        // 从顶点开始绘制下半部分
            lineTo(0f, h)           // 下端
        }
    }

    private fun drawLeft(w: Float, h: Float) {
        arrowPath.apply {
            moveTo(w, 0f)           // 右侧上端
            lineTo(0f, h / 2)       // 左侧顶点
            moveTo(0f, h / 2)       // 从顶点开始绘制下半部分
            lineTo(w, h)            // 右侧下端
        }
    }

    private fun drawTop(w: Float, h: Float) {
        arrowPath.apply {
            moveTo(0f, h)           // 左底
            lineTo(w / 2, 0f)       // 中间顶
            moveTo(w / 2, 0f)       // 从顶部开始绘制右半部分
            lineTo(w, h)            // 右底
        }
    }

    private fun drawBottom(w: Float, h: Float) {
        arrowPath.apply {
            moveTo(0f, 0f)          // 左上
            lineTo(w / 2, h)        // 中间底
            moveTo(w / 2, h)        // 从底部开始绘制右半部分
            lineTo(w, 0f)           // 右上
        }
    }
}
