/*
 * Binds a message of a kind that has no dedicated layout into a chat list row. It follows the same
 * steps as the tip row: look up views once, hide the copy label, show the time only when requested
 * and positive, then put the extra text in the body.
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

class NotSupportHolder(itemView: View) : MessageBaseHolder(itemView) {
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
        // A zero or negative msgTime hides the label even when isShowTime is set. Resetting the
        // text and visibility in the else branch clears whatever a reused row showed before.
        if (msg.isShowTime && msg.msgTime > 0) {
            chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(msg.msgTime * 1000))
            chatTimeText?.visibility = View.VISIBLE
        } else {
            chatTimeText?.text = ""
            chatTimeText?.visibility = View.GONE
        }
        // Only extra is displayed here, so whatever explanation the row should show must arrive in
        // that field.
        mChatTipsTv?.text = StrUtil.toStr(msg.extra)
    }
}
