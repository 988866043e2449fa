/*
 * Shows chat messages in a vertical RecyclerView and turns scroll and touch gestures into
 * callbacks on the listener held by its MessageListAdapter. When scrolling settles with the first
 * item fully visible, it shows the adapter's loading state and calls onLoadMore. The press Y
 * recorded in onInterceptTouchEvent is compared with the release Y in onTouchEvent to set isMore.
 * isMore decides whether a list that fits the screen was dragged downward. Taps that land outside
 * any item report onEmptySpaceClick, and errors in these handlers are caught and ignored.
 */
package com.selvovel.healthlittle.im.group

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.widget.XlinearLayoutManager

class MessageLayout : RecyclerView {
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent.
     */
    private var oldy = -0.1f
    private var mAdapter: MessageListAdapter? = null
    /**
     * True when the last release ended more than 20 pixels below its press; starts true.
     */
    private var isMore: Boolean=true

    /**
     * Every callback has an empty default body, so implementers override only what they need.
     */
    interface OnChatUIClickListener {
        fun onUserIconClick(messageInfo: MessageInfo?) {}
        fun onNewMessage(msg: MessageInfo?) {}
        fun onRevokeMessageClick(msg: MessageInfo?) {}
        fun onAudioToTxtMessage(msg: String?, back: BackStringResult) {}
        fun onImServiceResult(item: NewServiceEntity?) {}
        fun onSendMessageClick(msg: MessageInfo?, retry: Boolean) {}
        fun onGroupDismissed(groupId: String?) {}
        fun onLoadMore() {}
        fun onEmptySpaceClick() {}
    }

    companion object {

        /**
         * Integer codes 0 to 6 for kinds of list change; nothing in this class reads them.
         */
        const val DATA_CHANGE_TYPE_REFRESH = 0
        const val DATA_CHANGE_TYPE_LOAD = 1
        const val DATA_CHANGE_TYPE_ADD_FRONT = 2
        const val DATA_CHANGE_TYPE_ADD_BACK = 3
        const val DATA_CHANGE_TYPE_UPDATE = 4
        const val DATA_CHANGE_TYPE_DELETE = 5
        const val DATA_CHANGE_TYPE_CLEAR = 6
    }

    /**
     * A null context throws at the non-null assertion before init runs.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Shared by all constructors: no off-screen view cache, fixed size, and a vertical,
     * non-reversed layout manager.
     */
    private fun init() {
        suppressLayout(false)
        setItemViewCacheSize(0)
        setHasFixedSize(true)
        isFocusableInTouchMode = false
        val mManager = XlinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager = mManager
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            try {
                if (layoutManager != null) {
                    val lm = layoutManager as LinearLayoutManager?
                    if (adapter != null && lm != null) {
                        val first = lm.findFirstCompletelyVisibleItemPosition()
                        val lastPosition = lm.findLastCompletelyVisibleItemPosition()
                        // Only reaching the top triggers loading; the bottom edge does nothing
                        // here.
                        if (first == 0) {
                            // The list is taller than the screen, so resting at the top always
                            // loads; for example, 30 items with 0 to 9 fully visible gives 10 <
                            // 30.
                            if (lastPosition + 1 < adapter!!.itemCount) {
                                if (adapter is MessageListAdapter) {
                                    (adapter as MessageListAdapter).showLoading()
                                    (adapter as MessageListAdapter).onChatListener?.onLoadMore()
                                }
                            }else{
                                // All items fit on screen (5 items, 0 to 4 visible, 5 < 5 is
                                // false), so only a downward drag recorded in isMore triggers
                                // loading.
                                if (isMore) {
                                    if (adapter is MessageListAdapter) {
                                        (adapter as MessageListAdapter).showLoading()
                                        (adapter as MessageListAdapter).onChatListener?.onLoadMore()
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Smooth-scrolls only when position is the last visible item, even if only partly shown;
     * otherwise the view stays where the user left it.
     */
    fun onScrollPosition(position: Int) {
        try {
            if (layoutManager != null) {
                val lm = layoutManager as LinearLayoutManager?
                if (adapter != null && lm != null) {
                    if (lm.findLastVisibleItemPosition() == position) {
                        this.smoothScrollToPosition(position)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        e?.let {
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
               // Press at 300 and release at 330 gives true; release at 310 gives false, since 310
               // is not above 320.
               isMore= if (e.y>oldy+20) true else false
            }
        }
        return super.onTouchEvent(e)
    }
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN){
            oldy = e.y
        }
        if (e.action == MotionEvent.ACTION_UP) {
            try {
                if (adapter != null) {
                    if (adapter is MessageListAdapter) {
                        val v = findChildViewUnder(e.x, e.y)
                        if (v == null) {
                            (adapter as MessageListAdapter).onChatListener?.onEmptySpaceClick()
                        } else {
                            //防止item可以接收到事件，所以添加 点击事件。
                            if (v is ViewGroup) {
                                // Each release replaces any earlier click listener on that item
                                // root, so a click on the root itself also reports
                                // onEmptySpaceClick.
                                v.setOnClickListener {
                                    (adapter as MessageListAdapter).onChatListener?.onEmptySpaceClick()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Returns the superclass result, so the checks above only observe the event.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * 滚动到适配器中的最后一项
     */
    fun scrollToEnd() {
        try {
            if (adapter != null) {
                if (adapter is MessageListAdapter) {
                    scrollToPosition((adapter as MessageListAdapter).itemCount - 1)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Overload taking the concrete adapter type; the handlers above read it back through the
     * adapter property and cast it to MessageListAdapter.
     */
    fun setAdapter(adapter: MessageListAdapter?) {
        mAdapter = adapter
        super.setAdapter(adapter)
    }


}
