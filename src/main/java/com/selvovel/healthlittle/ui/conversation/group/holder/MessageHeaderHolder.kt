/*
 * Header row of the message list whose size follows a loading flag. layoutViews reads the flag set
 * by setLoadingStatus, so the status must be set before the row is laid out. The msg and position
 * arguments are not used.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.ui.conversation.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

class MessageHeaderHolder(itemView: View) : MessageBaseHolder(itemView) {
    private var mLoading: Boolean = false

    fun setLoadingStatus(loading: Boolean) {
        mLoading = loading
    }

    public override fun layoutViews(msg: MessageInfo?, position: Int) {
        val params = rootView.layoutParams as RecyclerView.LayoutParams
        /**
         * message is loading
         */
        if (mLoading) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            rootView.visibility = View.VISIBLE
        } else {
            // Zero size plus GONE keeps the hidden header from taking space in the list.
            params.height = 0
            params.width = 0
            rootView.visibility = View.GONE
        }
        rootView.layoutParams = params
    }
}
