/*
 * A vertical RecyclerView for chat messages that turns scroll and touch events into calls on
 * GroupImpl's shared listener and flags. onInterceptTouchEvent records where a gesture starts, and
 * onTouchEvent then notes on release whether the finger moved down. When scrolling stops at the
 * top, that note decides whether showLoading and onLoadMore are called to fetch more rows.
 * onScrolled measures the distance left to the bottom to update GroupImpl.newMsgCount and
 * isShowMoreNewMsg, and releases over blank space report onEmptySpaceClick.
 */
package com.selvovel.healthlittle.ui.conversation.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.adapter.MessageListAdapter
import com.selvovel.healthlittle.widget.SafeLinearLayoutManager
import kotlin.math.min

/**
 * 消息列表布局类
 */
class MessageLayout : RecyclerView {

    private var mAdapter: MessageListAdapter? = null
    /**
     * Holds the Y of the last ACTION_DOWN seen in onInterceptTouchEvent, which onTouchEvent
     * compares with the release point.
     */
    private var oldy = -0.1f
    /**
     * True when the last released gesture ended more than 20 px below its start; it starts true,
     * so the first stop at the top can request more.
     */
    private var isMore = true

    /**
     * Holds half the smaller screen side in pixels, or -1 until init sets it; while it is -1,
     * onScrolled skips measuring and clears the new-message state.
     */
    private var smallestH = -1

    companion object {
        const val DATA_CHANGE_TYPE_REFRESH = 0   // 刷新消息列表
        const val DATA_CHANGE_TYPE_LOAD = 1      // 加载更多消息
        const val DATA_CHANGE_TYPE_ADD_FRONT = 2 // 添加消息到表头
        const val DATA_CHANGE_TYPE_ADD_BACK = 3  // 添加消息到表尾
        const val DATA_CHANGE_TYPE_UPDATE = 4    // 更新消息item
    }

    constructor(context: Context?) : super(context!!) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context?) {
        suppressLayout(false)
        // With a cache size of 0, rows scrolled off screen go straight to the recycled pool and
        // are rebound when they come back.
        setItemViewCacheSize(0)

        setHasFixedSize(true)
        context?.let {
            val dm = it.resources.displayMetrics;
            // For example, a 1080 x 2340 display gives a minimum of 1080, which halves to 540.
            smallestH = (min((dm.widthPixels).toDouble(), dm.heightPixels.toDouble())).toInt()/2
        }
        isFocusableInTouchMode = false
        // The list is vertical and not reversed, so position 0 is the top row; the scroll methods
        // cast this manager to LinearLayoutManager.
        layoutManager = SafeLinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        try {
            if (state == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                val manager = layoutManager as LinearLayoutManager
                if (adapter != null && manager != null) {
                    // Only fully visible rows count here, so loading starts only when row 0 is
                    // entirely shown while the list is at rest.
                    var firstPosition = manager.findFirstCompletelyVisibleItemPosition()
                    var lastPosition = manager.findLastCompletelyVisibleItemPosition()
                    if (firstPosition == 0) {
                        // If rows exist below the last fully visible one, the list is taller than
                        // the screen and reaching the top is enough: 30 items with rows 0 to 9
                        // visible gives 10 < 30.
                        if (lastPosition + 1 < adapter!!.itemCount) {
                            if (adapter is MessageListAdapter) {
                                (adapter as MessageListAdapter).showLoading()
                                GroupImpl.groupListener?.onLoadMore()
                            }
                        } else {
                            // All rows fit on screen, so the top is always reached; a load is
                            // requested only if the last drag moved downward.
                            if (isMore) {
                                if (adapter is MessageListAdapter) {
                                    (adapter as MessageListAdapter).showLoading()
                                    GroupImpl.groupListener?.onLoadMore()
                                }
                            }
                        }

                    }
                }
            }
        }catch (e:Exception){

        }
    }
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if(smallestH != -1) {
            try {
                // At the bottom, the unread counter is cleared, the flag is dropped and the
                // listener is told.
                if (!this.canScrollVertically(1)) {
                    GroupImpl.newMsgCount = 0
                    GroupImpl.isShowMoreNewMsg = false
                    GroupImpl.groupListener?.onShowMoreMessage(true)
                } else {
                    val offsetY = computeVerticalScrollOffset()
                    // poor is the pixel distance still below the viewport; range 5000, height 1800
                    // and offset 2000 give 1200, which is more than 540, so the flag is set.
                    val poor = (computeVerticalScrollRange() - height - offsetY)
                    if (poor > 0) {
                        GroupImpl.isShowMoreNewMsg = smallestH < poor;
                    } else {
                        GroupImpl.newMsgCount = 0
                        GroupImpl.isShowMoreNewMsg = false
                        GroupImpl.groupListener?.onShowMoreMessage(true)
                    }
                }
            }catch (e:Exception){
                GroupImpl.newMsgCount = 0
                GroupImpl.isShowMoreNewMsg = false
            }
        }else{
            GroupImpl.newMsgCount = 0
            GroupImpl.isShowMoreNewMsg = false
        }
    }

    fun onScrollPosition(position:Int) {
        try {
            if (layoutManager != null) {
                val manager = layoutManager as LinearLayoutManager
                if (adapter != null && manager != null) {
                    val lastPosition = manager.findLastVisibleItemPosition()
                    // The list scrolls only when the target is the last row that is at least
                    // partly visible, at the bottom edge; other positions do not move it.
                    if (lastPosition == position) {
                        smoothScrollToPosition(position);
                    }
                }
            }
        }catch (e:Exception){

        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        e?.let {
            if (e.action == MotionEvent.ACTION_UP||e.action == MotionEvent.ACTION_CANCEL) {
                // oldy was stored on the ACTION_DOWN of this gesture in onInterceptTouchEvent.
                isMore = if (e.y > oldy+20) {
                    true
                } else {
                    false
                }
            }
        }
        return super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            oldy = e.y
        }
        if (e.action == MotionEvent.ACTION_UP) {
            try {
                if (adapter != null && adapter is MessageListAdapter) {
                    // No child under the release point means the tap landed on blank area outside
                    // every row.
                    val view = findChildViewUnder(e.x, e.y)
                    if (view == null) {
                        GroupImpl.groupListener?.onEmptySpaceClick()
                    } else if (view is ViewGroup) {
                        // setOnClickListener replaces any listener this row already had, so later
                        // clicks on it report empty-space clicks.
                        view.setOnClickListener { GroupImpl.groupListener?.onEmptySpaceClick() }
                    }
                }
            }catch (e:Exception){

            }
        }
        return super.onInterceptTouchEvent(e)
    }

    fun scrollToEnd() {
        if (adapter != null && adapter is MessageListAdapter) {
            try {
                // This jumps to the last item without animation.
                scrollToPosition((adapter as MessageListAdapter).itemCount - 1)
            }catch (e:Exception){

            }
        }
    }

    fun setAdapter(adapter: MessageListAdapter?) {
        // mAdapter keeps the typed adapter, and the base call installs it in the list.
        this.mAdapter = adapter
        super.setAdapter(adapter)
    }

}
