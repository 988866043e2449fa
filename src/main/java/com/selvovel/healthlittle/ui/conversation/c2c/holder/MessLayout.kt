/*
 * RecyclerView for the message list: every constructor runs the same setup, which gives it a
 * vertical linear layout and turns off focus in touch mode. C2CChatAdapter requires this exact
 * type when it is attached, and at that point raises the cache size set here.
 */
package com.selvovel.healthlittle.ui.conversation.c2c.holder

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 消息列表使用的RecyclerView，默认纵向线性布局
 */
class MessLayout : RecyclerView {
    /**
     * A null context throws right away through the non-null assertion.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Ensures that layout passes are not suppressed.
        suppressLayout(false)
        // Overridden to 5 by C2CChatAdapter when it is attached.
        setItemViewCacheSize(0)
        // Tells RecyclerView that changes to the adapter's contents do not change this view's own
        // size.
        setHasFixedSize(true)

        // 不获取焦点
        isFocusableInTouchMode = false
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        layoutManager = manager
    }

}
