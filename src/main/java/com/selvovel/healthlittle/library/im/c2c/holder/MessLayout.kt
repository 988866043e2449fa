/*
 * Sets up a vertical list for messages. Each of its three constructors runs init, and a null
 * context throws at the !!.
 */
package com.selvovel.healthlittle.library.im.c2c.holder

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 消息列表
 */
class MessLayout : RecyclerView {
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    ) {
        init()
    }

    private fun init() {
        suppressLayout(false)
        // With a cache size of 0, a view that scrolls off screen is not kept in the view cache, so
        // it is bound again when it returns.
        setItemViewCacheSize(0)
        // Tells RecyclerView that changes in the adapter's content do not change the list's own
        // size.
        setHasFixedSize(true) //高度固定
        isFocusableInTouchMode = false
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        setLayoutManager(layoutManager)
    }
}
