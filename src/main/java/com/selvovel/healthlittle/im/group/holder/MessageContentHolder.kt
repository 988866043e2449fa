/*
 * Binds the parts shared by every chat message row (time label, sender name, avatar, bubble
 * background, sending and status indicators, bubble position) and then hands the message to a
 * subclass for its own content. The constructor looks up all shared views once. layoutViews
 * applies the shared layout on each bind and calls layoutVariableViews last, so subclass changes
 * land on top of the common state.
 */
package com.selvovel.healthlittle.im.group.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.utils.DateTimeUtil
import java.util.Date

/**
 * Subclasses only supply layoutVariableViews; the shared binding in layoutViews runs first on
 * every bind.
 */
abstract class MessageContentHolder(itemView: View) : MessageBaseHolder(itemView) {
    var leftUserIcon: ImageView? = null
    var rightUserIcon: ImageView? = null
    var usernameText: TextView? = null
    var msgContentLinear: LinearLayout? = null
    var statusImage: ImageView? = null
    var sendingProgress: ProgressBar? = null
    var chatTimeText: TextView? = null
    var msgContentFrame: FrameLayout? = null

    init {
        // The root view is registered before the lookups below.
        setRootView(itemView)
        // Each lookup is nullable and every later use is null-checked, so one layout can leave out
        // any of these views.
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view)
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view)
        usernameText = itemView.findViewById(R.id.user_name_tv)
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll)
        statusImage = itemView.findViewById(R.id.message_status_iv)
        sendingProgress = itemView.findViewById(R.id.message_sending_pb)
        chatTimeText = itemView.findViewById(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        if (msg == null) {
            return
        }
        // The timestamp is read as seconds and multiplied by 1000 for Date, so a value of 60
        // becomes 60000 milliseconds; a zero or negative time hides the label even when isShowTime
        // is set.
        if (msg.isShowTime && msg.getMsgTime() > 0) {
            if (chatTimeText != null) {
                chatTimeText!!.setText(DateTimeUtil.getTimeFormatText(Date(msg.getMsgTime() * 1000)))
            }
            if (chatTimeText != null) {
                chatTimeText!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (chatTimeText != null) {
                // The text is cleared as well as hidden so a reused row keeps no time from its
                // previous message.
                chatTimeText!!.setText("")
            }
            if (chatTimeText != null) {
                chatTimeText!!.setVisibility(View.GONE)
            }
        }

        // The name label is made visible for every message, own or not.
        if (usernameText != null) {
            usernameText!!.setVisibility(View.VISIBLE)
        }
        if (msg.isSelf()) {
            if (usernameText != null) {
                usernameText!!.setText(User.getInstance().getNickname())
            }
            // If getChatInfo() returns null, a null URL goes to showUserImage.
            showUserImage(getChatInfo()?.selfUrl, rightUserIcon)
            if (leftUserIcon != null) {
                leftUserIcon!!.setVisibility(View.GONE)
            }
            if (rightUserIcon != null) {
                rightUserIcon!!.setVisibility(View.VISIBLE)
            }
            if (msgContentFrame != null) {
                msgContentFrame!!.setBackgroundResource(R.drawable.chat_right)
            }
        } else {
            if (usernameText != null) {
                usernameText!!.setText(showUserName(msg))
            }
            // Other senders get the left avatar and the left bubble background; own messages use
            // the right ones.
            val userImage = showUserImageToMsg(msg)
            showUserImage(userImage, leftUserIcon)
            if (leftUserIcon != null) {
                leftUserIcon!!.setVisibility(View.VISIBLE)
            }
            if (rightUserIcon != null) {
                rightUserIcon!!.setVisibility(View.GONE)
            }
            if (msgContentFrame != null) {
                msgContentFrame!!.setBackgroundResource(R.drawable.chat_left)
            }
        }

        if (leftUserIcon != null) {
            // The listener is set again on each bind so a click reports the message bound now, and
            // the adapter and its listener are read at click time.
            leftUserIcon!!.setOnClickListener { v ->
                val mAdapter = mAdapter
                if (mAdapter != null) {
                    val chatListener = mAdapter.getOnChatListener()
                    if (chatListener != null) {
                        chatListener.onUserIconClick(msg)
                    }
                }
            }
        }

        if (rightUserIcon != null) {
            rightUserIcon!!.setOnClickListener { v ->
                val mAdapter = mAdapter
                if (mAdapter != null) {
                    val chatListener = mAdapter.getOnChatListener()
                    if (chatListener != null) {
                        chatListener.onUserIconClick(msg)
                    }
                }
            }
        }

        // Show the sending indicator for own messages whose status is neither 3 nor 2 and not yet read
        if (msg.isSelf()) {
            // Example: status 1 and not peer read shows the progress bar, while status 2, status 3
            // or a peer-read message hides it.
            if ((msg.getStatus() != 3) && (msg.getStatus() != 2)
                && !msg.isPeerRead()
            ) {
                if (sendingProgress != null) {
                    sendingProgress!!.setVisibility(View.VISIBLE)
                }
            } else {
                if (sendingProgress != null) {
                    sendingProgress!!.setVisibility(View.GONE)
                }
            }
        } else {
            if (sendingProgress != null) {
                sendingProgress!!.setVisibility(View.GONE)
            }
        }

        // Status 3 shows the status image and leaves the content frame's click listener as it is;
        // every other status clears that listener and hides the image.
        if (msg.getStatus() == 3) {
            if (statusImage != null) {
                statusImage!!.setVisibility(View.VISIBLE)
            }
        } else  {
            if (msgContentFrame != null) {
                msgContentFrame!!.setOnClickListener(null)
            }
            if (statusImage != null) {
                statusImage!!.setVisibility(View.GONE)
            }
        }
        if (msg.isSelf()) {
            if (msgContentLinear != null) {
                // The frame is removed before adding it back because addView refuses a child that
                // still has a parent. Own messages append it at the end, and others insert it at
                // index 0, which puts it before the other children.
                msgContentLinear!!.removeView(msgContentFrame)
            }
            if (msgContentLinear != null) {
                msgContentLinear!!.addView(msgContentFrame)
            }
        } else {
            if (msgContentLinear != null) {
                msgContentLinear!!.removeView(msgContentFrame)
            }
            if (msgContentLinear != null) {
                msgContentLinear!!.addView(msgContentFrame, 0)
            }
        }
        if (msgContentLinear != null) {
            msgContentLinear!!.setVisibility(View.VISIBLE)
        }
        // Runs after all shared views are set.
        layoutVariableViews(msg, position)
    }

    abstract fun layoutVariableViews(msg: MessageInfo?, position: Int)
}
