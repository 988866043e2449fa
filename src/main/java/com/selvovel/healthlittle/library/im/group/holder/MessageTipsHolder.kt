/*
 * Binds a system tip message into a chat list row. The views are looked up once at construction,
 * and the copy label is hidden for good. On each bind, the formatted time is shown only when the
 * message asks for it and has a positive timestamp. The message's extra text then fills the body.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.library.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil

import java.util.Date

/**
 * 系统提示消息
 */
class MessageTipsHolder(itemView: View) : MessageBaseHolder(itemView) {
    private var chatTimeText: TextView? = null
    private var msgContentFrame: FrameLayout? = null
    private var mChatTipsTv: TextView? = null
    private var mChatCopyTv: TextView? = null

    init {
        rootView = itemView
        chatTimeText = itemView.findViewById<TextView>(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById<FrameLayout>(R.id.msg_content_fl)
        mChatTipsTv = rootView.findViewById<TextView>(R.id.msg_body_tv)
        mChatCopyTv = rootView.findViewById<TextView>(R.id.copy)
        mChatCopyTv?.visibility = View.GONE
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        if (msg == null) {
            return
        }
        // msgTime is in seconds, so it is multiplied by 1000 to get the milliseconds Date expects;
        // for example, 90 becomes 90000. Both branches set text and visibility because a recycled
        // row would otherwise keep the previous message's time.
        if (msg.isShowTime && msg.msgTime > 0) {
            chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(msg.msgTime * 1000))
            chatTimeText?.visibility = View.VISIBLE
        } else {
            chatTimeText?.text = ""
            chatTimeText?.visibility = View.GONE
        }
        // The tip body comes from the message's extra field, passed through StrUtil.toStr, not
        // from any other message text.
        mChatTipsTv?.text = StrUtil.toStr(msg.extra)
    }
}
