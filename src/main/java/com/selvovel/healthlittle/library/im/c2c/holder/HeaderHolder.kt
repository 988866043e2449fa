/*
 * Shows a header row at the top of the list only while the loading flag is set. Otherwise it
 * shrinks to zero size and hides. setLoadingStatus only stores the flag, so the change appears
 * after the holder is bound again through layoutViews.
 */
package com.selvovel.healthlittle.library.im.c2c.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.library.im.c2c.holder.base.BaseHolder
import com.selvovel.healthlittle.library.im.group.model.MessageInfo

class HeaderHolder(itemView: View) : BaseHolder(itemView) {

    override fun initView() {
        //在HeaderHolder中暂时不需要初始化其它控件
    }

    /**
     * 隐藏和显示ViewHolder的视图布局
     */
    override fun layoutViews(msg: MessageInfo?, position: Int) {
        // The cast requires the root to be a RecyclerView child. Other params throw
        // ClassCastException.
        val layoutParams: RecyclerView.LayoutParams = rootView.getLayoutParams().let { it as RecyclerView.LayoutParams }
        if (loading)
        {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            rootView.setVisibility(View.VISIBLE)
        } else
        {
            // A zero size, together with GONE, keeps the hidden header from taking any space in
            // the list.
            layoutParams.height = 0
            layoutParams.width = 0
            rootView.setVisibility(View.GONE)
        }
        rootView.setLayoutParams(layoutParams)
    }

    private var loading = false


    fun setLoadingStatus(loading: Boolean) {
        this.loading = loading
    }
}
