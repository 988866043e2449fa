/*
 * Header row shown after the messages. The adapter calls setLoadingStatus before each layoutViews.
 * While loading, the header is visible at full width. Otherwise it shrinks to 0×0 and is set to
 * GONE, so it takes no room in the list.
 */
package com.selvovel.healthlittle.ui.conversation.c2c.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.ui.conversation.c2c.holder.base.BaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

class HeaderHolder(itemView: View) : BaseHolder(itemView) {

    private var mLoading: Boolean = false

    override fun initView() {}

    /**
     * Only stores the flag; nothing changes on screen until layoutViews runs.
     */
    fun setLoadingStatus(loading: Boolean) {
        this.mLoading = loading
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        if (mLoading) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            rootView.visibility = View.VISIBLE
        } else {
            // The size is zeroed as well as the view being hidden, so the header takes no space in
            // the list.
            layoutParams.height = 0
            layoutParams.width = 0
            rootView.visibility = View.GONE
        }

        // The params are set back on the view so that the changed size is applied.
        rootView.layoutParams = layoutParams
    }
}
