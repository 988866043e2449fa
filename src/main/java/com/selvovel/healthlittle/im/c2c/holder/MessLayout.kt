/*
 * RecyclerView for the chat message list. All three constructors run the same setup: a vertical
 * LinearLayoutManager, no extra item view cache, a fixed size and no focus in touch mode.
 */
package com.selvovel.healthlittle.im.c2c.holder

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MessLayout : RecyclerView {
    /**
     * Passing a null context throws here, because of the `!!`.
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
        suppressLayout(false)
        // With a cache size of 0, rows scrolled off screen go straight to the shared pool and are
        // bound again when reused. Because of this, holders must reset their own views on every
        // bind.
        setItemViewCacheSize(0)
        setHasFixedSize(true)
        isFocusableInTouchMode = false
        val layoutManager = LinearLayoutManager(context)
        // 设置为垂直布局，这也是默认的
        layoutManager.orientation = RecyclerView.VERTICAL
        setLayoutManager(layoutManager)
    }
}
