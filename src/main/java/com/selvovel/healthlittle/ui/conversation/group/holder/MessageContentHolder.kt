/*
 * Binds the common frame of a chat message row: the time header, sender name, an avatar on the
 * left or right, the bubble background, and the send-progress and status indicators.
 * Message-specific content is left to subclasses. Views are looked up once when the holder is
 * built and reused on every bind. layoutViews sets the shared parts and ends by calling
 * layoutVariableViews. Avatar taps go to GroupImpl.groupListener when one is set.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.util.MessageNameImageUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import java.util.Date

abstract class MessageContentHolder(itemView: View) : MessageBaseHolder(itemView) {

    var leftUserIcon: ImageView? = null
    var rightUserIcon: ImageView? = null
    var usernameText: TextView? = null
    var msgContentLinear: LinearLayout? = null
    var statusImage: ImageView? = null
    var sendingProgress: ProgressBar? = null
    var chatTimeText: TextView? = null
    var msgContentFrame: FrameLayout? = null

    /**
     * A lookup yields null if the layout lacks that id, so every field is nullable and is used
     * through safe calls.
     */
    init {
        rootView = itemView
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view)
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view)
        usernameText = itemView.findViewById(R.id.user_name_tv)
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll)
        statusImage = itemView.findViewById(R.id.message_status_iv)
        sendingProgress = itemView.findViewById(R.id.message_sending_pb)
        chatTimeText = itemView.findViewById(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
    }

    /**
     * 布局View
     *
     * @param msg 消息
     */
    override fun layoutViews(msg: MessageInfo?, position: Int) {
        // Each branch below sets both visibility states, so the views never keep state left over
        // from an earlier message.
        if (msg == null) {
            return
        }
        val timeStr = msg.msgTime
        if (msg.isShowTime && timeStr > 0){
            // msgTime is in seconds and Date expects milliseconds, so 90 becomes 90000.
            chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(timeStr * 1000))
            chatTimeText?.visibility = View.VISIBLE
        } else {
            chatTimeText?.text = ""
            chatTimeText?.visibility = View.GONE
        }

        usernameText?.visibility = View.VISIBLE
        usernameText?.text = MessageNameImageUtil.parseName(msg)

        if (msg.isSelf) {
            val info = chatInfo
            // Own messages take the avatar from chatInfo.selfUrl; if chatInfo is null, null is
            // passed on.
            showUserImage(info?.selfUrl, rightUserIcon)
            leftUserIcon?.visibility = View.GONE
            rightUserIcon?.visibility = View.VISIBLE
            msgContentFrame?.setBackgroundResource(R.drawable.chat_right)
        } else {
            // For other senders, the avatar source is derived from the message itself.
            showUserImage(showUserImageToMsg(msg), leftUserIcon)

            leftUserIcon?.visibility = View.VISIBLE
            rightUserIcon?.visibility = View.GONE
            msgContentFrame?.setBackgroundResource(R.drawable.chat_left)
        }

        // The listener is read when the tap happens, not when binding, so one registered later
        // still gets the event for this msg.
        leftUserIcon?.setOnClickListener { v ->
            val listener = GroupImpl.groupListener
            listener?.onUserIconClick(msg)
        }
        rightUserIcon?.setOnClickListener { v ->
            val listener = GroupImpl.groupListener
            listener?.onUserIconClick(msg)
        }
        // 消息发送状态显示
        if (msg.isSelf) {
            // The spinner shows only for own messages whose status is neither 2 nor 3 and that the
            // peer has not read.
            if (msg.status != 3 && msg.status != 2 && !msg.isPeerRead) {
                sendingProgress?.visibility = View.VISIBLE
            } else {
                sendingProgress?.visibility = View.GONE
            }
        } else {
            sendingProgress?.visibility = View.GONE
        }
        if (msg.status == 3) {
            statusImage?.visibility = View.VISIBLE
        } else {
            // The bubble's click handler is cleared unless status is 3, in which case any existing
            // handler stays.
            msgContentFrame?.setOnClickListener(null)
            statusImage?.visibility = View.GONE
        }
        if (msg.isSelf) {
            // The frame is removed before being re-added, because adding a view that still has a
            // parent throws. Own messages append it last; others insert it at index 0.
            msgContentLinear?.removeView(msgContentFrame)
            msgContentLinear?.addView(msgContentFrame)
        } else {
            msgContentLinear?.removeView(msgContentFrame)
            msgContentLinear?.addView(msgContentFrame, 0)
        }
        msgContentLinear?.visibility = View.VISIBLE
        // The subclass fills in the content after the shared frame is set.
        layoutVariableViews(msg, position)
    }

    /**
     * 填充内容布局，该方法会被子类重写
     *
     * @param msg 消息
     */
    abstract fun layoutVariableViews(msg: MessageInfo?, position: Int)

}
