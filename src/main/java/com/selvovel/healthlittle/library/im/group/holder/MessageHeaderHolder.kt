/*
 * Header row of the message list that is visible only while loading. setLoadingStatus stores the
 * flag and the next layoutViews applies it, so the flag must be set before the holder is bound.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.library.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.library.im.group.model.MessageInfo

class MessageHeaderHolder(itemView: View) : MessageBaseHolder(itemView) {
    private var mLoading = false
    fun setLoadingStatus(isLoading: Boolean) {
        mLoading = isLoading
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        val params = rootView.layoutParams as RecyclerView.LayoutParams
        if (mLoading) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            rootView.visibility = View.VISIBLE
        } else {
            // Zero size plus GONE makes the header take no space in the list when not loading.
            params.height = 0
            params.width = 0
            rootView.visibility = View.GONE
        }
        rootView.layoutParams = params
    }
}
