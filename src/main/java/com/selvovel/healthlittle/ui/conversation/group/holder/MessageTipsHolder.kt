/*
 * Binds a system tip row in the group chat list. The constructor looks up the time label, body
 * text and copy label once, and hides the copy label. Each call to layoutViews then shows the
 * formatted time only for flagged messages with a positive timestamp and puts the message's extra
 * text into the body.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.conversation.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil

import java.util.Date

/**
 * 系统消息
 */
class MessageTipsHolder(itemView: View) : MessageBaseHolder(itemView) {
    private var chatTimeText : TextView?=null
    private var msgContentFrame : FrameLayout?=null
    private var mChatTipsTv : TextView?=null
    private var mChatCopyTv : TextView?=null
    init {
        rootView = itemView
        chatTimeText = itemView.findViewById(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        mChatTipsTv = rootView.findViewById(R.id.msg_body_tv)
        mChatCopyTv = rootView.findViewById(R.id.copy)
        // The copy label is hidden once per holder, and layoutViews never shows it again, so tip
        // rows never offer copying.
        mChatCopyTv?.visibility=View.GONE
    }
    override fun layoutViews(msg: MessageInfo?, position: Int) {
        // A null message updates nothing, so a recycled row keeps whatever the previous binding
        // wrote.
        msg?.let {
            if (msg.isShowTime && msg.msgTime > 0) {
                // msgTime is in seconds and Date wants milliseconds, so 60 becomes 60000.
                chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(msg.msgTime * 1000))
                chatTimeText?.visibility = View.VISIBLE;
            } else {
                // The text is cleared as well as hidden so a recycled row cannot carry an old time
                // into a later binding.
                chatTimeText?.text = ""
                chatTimeText?.visibility = View.GONE
            }
            mChatTipsTv?.text = StrUtil.toStr(msg.extra)
        }

    }
}
