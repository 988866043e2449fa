/*
 * Header row at the top of the message list that shows a loading indicator. setLoadingStatus must
 * be called before the row is bound, because layoutViews reads the flag only when it runs.
 */
package com.selvovel.healthlittle.im.c2c.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.im.c2c.holder.base.BaseHolder
import com.selvovel.healthlittle.im.modules.MessageInfo

class HeaderHolder(itemView: View) : BaseHolder(itemView) {

    // 标记头部的加载动画是否开启
    private var loading = false

    fun setLoadingStatus(loading: Boolean) {
        this.loading = loading
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        val params = rootView.layoutParams as RecyclerView.LayoutParams
        if (loading) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            rootView.visibility = View.VISIBLE
        } else {
            // Zero width and height together with GONE collapse the row, so it takes no space
            // while nothing is loading.
            params.height = 0
            params.width = 0
            rootView.visibility = View.GONE
        }
        rootView.layoutParams = params
    }

    override fun initView() {

    }
}
