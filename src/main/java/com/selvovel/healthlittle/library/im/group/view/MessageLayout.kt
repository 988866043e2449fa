/*
 * A vertical RecyclerView for group chat messages that asks for older messages and keeps the "new
 * messages" hint state up to date. onInterceptTouchEvent records the Y position where a touch goes
 * down, and onTouchEvent sets isMore on up or cancel when the finger ended lower. When scrolling
 * stops at the top, onScrollStateChanged uses that flag and the visible range to show a loader on
 * a MessageListAdapter and call onLoadMore. onScrolled writes GroupImpl.newMsgCount and
 * showMoreNewMsg by comparing the distance left to the bottom with smallestH. All of this state is
 * shared through the GroupImpl singleton.
 */
package com.selvovel.healthlittle.library.im.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.group.adapter.MessageListAdapter
import com.selvovel.healthlittle.widget.XlinearLayoutManager

class MessageLayout : RecyclerView {

    private var oldy: Float = -0.1f//记录上次Touch的位置

    constructor(context: Context) : super(context){
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context)}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,attrs, defStyle) { init(context)}

    /**
     * 初始化控件，获取一些屏幕的大小
     */
    private fun init(context: Context?) {
        suppressLayout(false)
        // With a cache size of zero, offscreen rows are not kept for reuse without rebinding.
        itemViewCacheSize = 0
        setHasFixedSize(true)
        if (context != null) {
            val metrics = context.resources.displayMetrics
            // Half of the smaller screen side; on a 1080x2340 screen this is 540. Without a
            // context it stays -1, and onScrolled then always clears the hint.
            smallestH = Math.min(metrics.widthPixels, metrics.heightPixels) / 2
        }
        isFocusableInTouchMode = false
        // The casts to LinearLayoutManager in the scroll methods depend on this manager being one.
        layoutManager = XlinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            try{
                if(layoutManager != null){
                    val layoutManager = layoutManager as LinearLayoutManager?
                    if (adapter != null && layoutManager != null) {
                        //列表第一个完整显示的位置
                        val firstVisibleItems = layoutManager.findFirstCompletelyVisibleItemPosition()
                        //最后一个完整显示的位置
                        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        // Loads only when the first item is fully visible. If the list extends
                        // past the screen (for example 30 items with the last complete one at 9,
                        // since 10 < 30), it loads every time; if every item fits, it loads only
                        // after a downward pull (isMore).
                        if (firstVisibleItems == 0) {
                            if(lastCompletelyVisibleItemPosition+1<adapter!!.itemCount){
                                //加载更多
                                if(adapter is MessageListAdapter){
                                    (adapter as MessageListAdapter).showLoading()
                                    GroupImpl.groupListener?.onLoadMore()
                                    return
                                }
                            }else{
                                if(isMore){
                                    if(adapter is MessageListAdapter) {
                                        (adapter as MessageListAdapter).showLoading()
                                        GroupImpl.groupListener?.onLoadMore()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }catch (e: Exception){

            }
        }
    }

    /**
     * 滚动时根据距底部的距离决定是否显示新消息提示
     */
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (smallestH == -1) {
            GroupImpl.newMsgCount=0
            GroupImpl.showMoreNewMsg=false
            return
        }
        try {
            // canScrollVertically(1) is false at the very bottom, so the count and hint are
            // cleared and the listener is told.
            if (!canScrollVertically(1)) {
                GroupImpl.newMsgCount=0
                GroupImpl.showMoreNewMsg=false
                GroupImpl.groupListener?.onShowMoreMessage(true)
                return
            }
            val extent = computeVerticalScrollOffset() //超过屏幕的距离
            val range = computeVerticalScrollRange() //内容的总长度
            // Distance still below the viewport: with range 5000, height 1500 and offset 2000 it
            // is 1500, which exceeds 540, so the hint is shown. On this path newMsgCount is left
            // unchanged.
            val hasUnReadMessage = range - this.height - extent
            if (hasUnReadMessage > 0) {
                GroupImpl.showMoreNewMsg = smallestH < hasUnReadMessage
            } else {
                GroupImpl.newMsgCount=0
                GroupImpl.showMoreNewMsg=false
                GroupImpl.groupListener?.onShowMoreMessage(true)
            }
        } catch (e: Exception) {
            GroupImpl.newMsgCount=0
            GroupImpl.showMoreNewMsg=false
        }
    }

    fun onScrollPosition(position: Int) {
        try {
            if(layoutManager != null){
                val layoutManager = layoutManager as LinearLayoutManager?
                if (adapter == null || layoutManager == null) {
                    return
                }
                // Scrolls only when the given position is the last item that is even partly
                // visible, so the list follows new content only while the user is already at the
                // end.
                if (layoutManager.findLastVisibleItemPosition() == position) {
                    smoothScrollToPosition(position)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Starts as true, so a list that fits on screen can load older messages before any touch has
     * happened.
     */
    private var isMore=true//是否需要加载更多
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Y grows downward: if the touch went down at 300, ending at 330 sets true and
                // ending at 310 sets false.
                isMore = event.y > oldy +20
            }
        }
        return super.onTouchEvent(event)

    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {//点击空白区域调用
        // ACTION_DOWN passes through interception before any child gets it, so the start of each
        // gesture is recorded here.
        if (e.action == MotionEvent.ACTION_DOWN) {
            this.oldy = e.y;
        }
        if (e.action == MotionEvent.ACTION_UP) {
            try{
                if (this.adapter != null) {
                    if (this.adapter is MessageListAdapter) {
                        // A release over no row reports an empty-space click; over a ViewGroup row
                        // it installs a listener that reports the same, replacing any click
                        // listener already on that row.
                        val child = findChildViewUnder(e.x, e.y)
                        if (child == null) {
                            GroupImpl.groupListener?.onEmptySpaceClick()
                        } else if (child is ViewGroup) {
                            child.setOnClickListener {
                                GroupImpl.groupListener?.onEmptySpaceClick()
                            }
                        }
                    }
                }
            }catch (e: Exception){

            }

        }
        return super.onInterceptTouchEvent(e)
    }

    fun scrollToEnd() {
        if (this.adapter != null) {
            if (!(this.adapter is MessageListAdapter)) {
                return
            }
            try {
                val messageListAdapter = this.adapter as MessageListAdapter
                // Jumps to the last item without animation.
                scrollToPosition(messageListAdapter.itemCount - 1)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 最小的距离，超过这个数值就显示未读提醒
     */
    private var smallestH = -1

    private var mAdapter: MessageListAdapter? = null
    /**
     * This is an overload rather than an override, because the parameter type differs; only
     * callers whose argument is statically a MessageListAdapter reach it and fill mAdapter.
     */
    fun setAdapter(adapter: MessageListAdapter?) {
        mAdapter = adapter
        super.setAdapter(adapter)
    }

    companion object {
        const val DATA_CHANGE_TYPE_REFRESH = 0
        const val DATA_CHANGE_TYPE_LOAD = 1
        const val DATA_CHANGE_TYPE_ADD_FRONT = 2
        const val DATA_CHANGE_TYPE_ADD_BACK = 3
        const val DATA_CHANGE_TYPE_UPDATE = 4
    }
}
