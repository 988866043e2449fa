/*
 * Lays out one content view with menu views off either side and moves them together by scrolling
 * the layout itself: a positive scrollX brings the right menu into view, a negative one the left
 * menu. A horizontal drag is taken over once it passes the touch slop and follows the finger
 * within the menus' widths. On release, a Scroller animates the row fully open or closed. The
 * parts are looked up again on every measure pass.
 */
package com.selvovel.healthlittle.widget.easyswipemenulibrary

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.selvovel.healthlittle.R
import kotlin.math.abs

/**
 * A list row whose content slides aside to show menu buttons: the content view fills the row, the
 * right menu (rightMenuView) lies beyond its right edge and the left menu (leftMenuView) beyond its
 * left edge. A swipe past fraction of a menu's width opens it, less closes it.
 */
class EasySwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var contentId = 0
    private var leftMenuId = 0
    private var rightMenuId = 0
    private var canLeftSwipe = true
    private var canRightSwipe = true
    private var fraction = 0.3f

    private var contentView: View? = null
    private var leftMenu: View? = null
    private var rightMenu: View? = null
    private val scroller = Scroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout)
            contentId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, 0)
            leftMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, 0)
            rightMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, 0)
            canLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true)
            canRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true)
            fraction = a.getFloat(R.styleable.EasySwipeMenuLayout_fraction, 0.3f)
            a.recycle()
        }
    }

    /**
     * Without ids, child 0 is the content and child 1, when present, the right menu; a left menu
     * exists only when its id is set.
     */
    private fun findParts() {
        contentView = if (contentId != 0) findViewById(contentId) else getChildAt(0)
        leftMenu = if (leftMenuId != 0) findViewById(leftMenuId) else null
        rightMenu = if (rightMenuId != 0) findViewById(rightMenuId) else (if (childCount > 1) getChildAt(1) else null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        findParts()
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (child == contentView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            } else {
                // Menus are measured with an unspecified width so they keep their own width, which
                // the swipe limits use.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
            }
            maxHeight = maxOf(maxHeight, child.measuredHeight)
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The row is as wide as the width spec's size and as high as its tallest visible child
        // plus padding.
        setMeasuredDimension(width, resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec))
        // Menus take the row's height.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Menus shorter or taller than the tallest child are measured again at their own width
            // and exactly that height.
            if (child.visibility != GONE && child != contentView && child.measuredHeight != maxHeight) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = paddingTop
        contentView?.let { it.layout(paddingLeft, top, paddingLeft + it.measuredWidth, top + it.measuredHeight) }
        val right = contentView?.right ?: paddingLeft
        rightMenu?.let { it.layout(right, top, right + it.measuredWidth, top + it.measuredHeight) }
        // The left menu ends at the content's left edge, at negative x, so it shows only when
        // scrollX goes below zero.
        leftMenu?.let { it.layout(paddingLeft - it.measuredWidth, top, paddingLeft, top + it.measuredHeight) }
    }

    /**
     * A left swipe reveals the right menu, so its width counts only when left swipes are allowed;
     * otherwise the limit is 0.
     */
    private fun rightWidth(): Int = if (canLeftSwipe) rightMenu?.measuredWidth ?: 0 else 0

    private fun leftWidth(): Int = if (canRightSwipe) leftMenu?.measuredWidth ?: 0 else 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            // Touch x ignores the scroll, so the content shows between -scrollX and width -
            // scrollX. With the right menu open 200 px, a release between -200 and width - 200
            // lands on the content.
            MotionEvent.ACTION_UP -> if (scrollX != 0 && ev.x < width - scrollX && ev.x > -scrollX) {
                // A tap on the shifted content closes the menu.
                resetStatus()
                return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left gives a positive dx: lastX 300 and x 270 add 30 to scrollX,
                // clamped between the left menu's negative width and the right menu's width.
                val dx = (lastX - event.x).toInt()
                lastX = event.x
                val target = (scrollX + dx).coerceIn(-leftWidth(), rightWidth())
                scrollTo(target, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                when {
                    // With a 200 px right menu and fraction 0.3 the threshold is 60: released at
                    // scrollX 80 it opens to 200, at 50 it closes to 0.
                    scrollX > 0 && scrollX > rightWidth() * fraction -> smoothTo(rightWidth())
                    scrollX < 0 && -scrollX > leftWidth() * fraction -> smoothTo(-leftWidth())
                    else -> smoothTo(0)
                }
                dragging = false
            }
        }
        // Always consumes the event, so the rest of a gesture begun here keeps coming to this
        // view.
        return true
    }

    private fun smoothTo(x: Int) {
        // Animates from the current scrollX to x over 200 ms, and computeScroll then applies each
        // step.
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 200)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
    }

    /**
     * Closes an open menu.
     */
    fun resetStatus() {
        smoothTo(0)
    }

    fun setCanLeftSwipe(canLeftSwipe: Boolean) {
        this.canLeftSwipe = canLeftSwipe
    }

    fun setCanRightSwipe(canRightSwipe: Boolean) {
        this.canRightSwipe = canRightSwipe
    }
}
