/*
 * Runs the page loop on a main-thread Handler: start() posts loopTask, which moves the ViewPager2
 * forward one page and reposts itself every loopTime milliseconds while autoLoop is on and there
 * is more than one item. When scrolling settles on one of the extra end pages, the page callback
 * jumps without animation to the matching real page. realCount and realPosition turn adapter
 * positions into the indices the bound Indicator sees. loopTime and autoLoop are read each time
 * the task posts or runs, so the setters take effect at the next tick.
 */
package com.selvovel.healthlittle.health_banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.health_banner.indicator.Indicator

/**
 * Auto-turning pages over a plain RecyclerView.Adapter. An adapter with more than one page holds
 * one extra page at each end (see BannerAdapter): the banner opens on position 1 and jumps back
 * into the real range when it reaches an end, so it loops both ways.
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager2(context)
    /**
     * Main-looper handler, so page changes made by loopTask happen on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay between automatic turns in milliseconds; the banner_loop_time attribute can replace
     * it.
     */
    private var loopTime = 3000L
    private var autoLoop = true
    private var indicator: Indicator? = null
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Advances by one with modulo: with 5 items, position 3 goes to 4, the extra end page, and the
     * idle callback then moves to 1; turning autoLoop off ends the chain at its next run, because
     * nothing is reposted.
     */
    private val loopTask = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1 && autoLoop) {
                viewPager.currentItem = (viewPager.currentItem + 1) % count
                handler.postDelayed(this, loopTime)
            }
        }
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.Banner)
            // The attribute is read as an int, so the Long default is narrowed and the result
            // widened back.
            loopTime = a.getInt(R.styleable.Banner_banner_loop_time, loopTime.toInt()).toLong()
            autoLoop = a.getBoolean(R.styleable.Banner_banner_auto_loop, autoLoop)
            a.recycle()
        }
        addView(viewPager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator?.onPageChanged(realCount(), realPosition(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
                val count = adapter?.itemCount ?: 0
                // Jumps only once scrolling is idle, so the swap to the twin page is not seen
                // mid-swipe; with 5 items (3 real), resting on 0 goes to 3 and resting on 4 goes
                // to 1.
                if (state == ViewPager2.SCROLL_STATE_IDLE && count > 1) {
                    if (viewPager.currentItem == 0) {
                        viewPager.setCurrentItem(count - 2, false)
                    } else if (viewPager.currentItem == count - 1) {
                        viewPager.setCurrentItem(1, false)
                    }
                }
            }
        })
    }

    /**
     * Assumes any adapter with more than one item carries one extra item at each end, so 5 items
     * give 3 real pages; 0 or 1 items count as they are.
     */
    private fun realCount(): Int {
        val count = adapter?.itemCount ?: 0
        return if (count > 1) count - 2 else count
    }

    /**
     * Shifts by one to undo the leading extra page and wraps negatives: with 3 real pages,
     * position 0 gives ((-1 % 3) + 3) % 3 = 2, and 4 gives 0; with one real page or none the
     * position passes through unchanged.
     */
    private fun realPosition(position: Int): Int {
        val count = realCount()
        if (count <= 1 || (adapter?.itemCount ?: 0) <= count) return position
        return ((position - 1) % count + count) % count
    }

    fun setLoopTime(loopTime: Long): Banner {
        this.loopTime = loopTime
        return this
    }

    fun isAutoLoop(autoLoop: Boolean): Banner {
        this.autoLoop = autoLoop
        return this
    }

    /**
     * Turns with the owner: stops when it stops, goes on when it starts, ends when it is destroyed.
     */
    fun addBannerLifecycleObserver(owner: LifecycleOwner?): Banner {
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                start()
            }

            override fun onStop(owner: LifecycleOwner) {
                stop()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                stop()
            }
        })
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): Banner {
        this.adapter = adapter
        viewPager.adapter = adapter
        // Starts on position 1, the first real page, because position 0 is the copy of the last
        // one.
        if (adapter.itemCount > 1) viewPager.setCurrentItem(1, false)
        indicator?.onPageChanged(realCount(), 0)
        start()
        return this
    }

    fun bindIndicator(indicator: Indicator): Banner {
        // Removes the previous indicator's view, so rebinding never leaves two indicators on
        // screen.
        this.indicator?.let { removeView(it.getIndicatorView()) }
        this.indicator = indicator
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // 10 dp above the bottom edge, converted to pixels with the screen density.
        params.bottomMargin = (10 * resources.displayMetrics.density).toInt()
        addView(indicator.getIndicatorView(), params)
        indicator.onPageChanged(realCount(), realPosition(viewPager.currentItem))
        return this
    }

    fun getCurrentItem(): Int = viewPager.currentItem

    fun start(): Banner {
        // Removing the task first keeps repeated start() calls from stacking a second timer.
        handler.removeCallbacks(loopTask)
        if (autoLoop) handler.postDelayed(loopTask, loopTime)
        return this
    }

    fun stop(): Banner {
        handler.removeCallbacks(loopTask)
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
