/*
 * Shows or hides the header row of a message list according to a loading flag, which is set
 * through setLoadingStatus before the row is bound.
 */
package com.selvovel.healthlittle.im.group.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.im.modules.MessageInfo

/**
 * 头部分页加载的进度条
 */
class MessageHeaderHolder(itemView: View) : MessageBaseHolder(itemView) {
    private var mLoading = false
    /**
     * The flag only takes effect when layoutViews runs next, so the row must be rebound after
     * changing it.
     */
    fun setLoadingStatus(loading: Boolean) {
        mLoading = loading
    }

    public override fun layoutViews(msg: MessageInfo?, position: Int) {
        val params = rootView.layoutParams as RecyclerView.LayoutParams
        if (mLoading) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            rootView.visibility = View.VISIBLE
        } else {
            // Zero width and height together with GONE leave the row taking no space in the list.
            params.height = 0
            params.width = 0
            rootView.visibility = View.GONE
        }
        rootView.layoutParams = params
    }
}
