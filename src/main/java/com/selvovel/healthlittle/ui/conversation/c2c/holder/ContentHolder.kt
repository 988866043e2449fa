/*
 * Base holder for a message row. It finds the shared row views once when it is built. On each bind
 * it hides the name, both avatars, the sending progress bar and the status icon, and puts
 * msgContentFrame on the side of msgContentLinear that matches the sender. Messages from the user
 * go last, and other messages go first. The hidden views stay hidden unless something sets them
 * visible after this method runs.
 */
package com.selvovel.healthlittle.ui.conversation.c2c.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.c2c.holder.base.BaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

abstract class ContentHolder(itemView: View) : BaseHolder(itemView) {
    /**
     * 管理消息内容的布局
     */
    private var msgContentLinear: LinearLayout? = null

    private var leftUserIcon: ImageView? = null
    private var rightUserIcon: ImageView? = null
    private var usernameText: TextView? = null
    private var statusImage: ImageView? = null
    private var sendingProgress: ProgressBar? = null

    init {
        // rootView is the whole item view, and subclasses use it in their layout code.
        rootView = itemView
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view)
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view)
        usernameText = itemView.findViewById(R.id.user_name_tv)
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll)
        statusImage = itemView.findViewById(R.id.message_status_iv)
        sendingProgress = itemView.findViewById(R.id.message_sending_pb)
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        usernameText?.visibility = View.GONE
        leftUserIcon?.visibility = View.GONE
        rightUserIcon?.visibility = View.GONE
        sendingProgress?.visibility = View.GONE
        statusImage?.visibility = View.GONE
        if (msg?.isSelf == true) {
            // The frame is removed before it is added, because addView throws when the view
            // already has a parent. This also lets a recycled holder move the frame to the other
            // side.
            msgContentLinear?.removeView(msgContentFrame)
            msgContentLinear?.addView(msgContentFrame)
        } else {
            msgContentLinear?.removeView(msgContentFrame)
            // Index 0 puts the content before anything else in the row.
            msgContentLinear?.addView(msgContentFrame, 0)
        }
        msgContentLinear?.visibility = View.VISIBLE
    }

}
