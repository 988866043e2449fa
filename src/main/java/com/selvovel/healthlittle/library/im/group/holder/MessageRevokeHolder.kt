/*
 * Binds a row for a revoked message. It shows or hides the send time, then writes a revoke notice
 * into the message's extra field and displays it. The wording depends on whether the message is
 * the user's own, from a group, or from a one-to-one peer. For the user's own text messages sent
 * within the last three minutes, it also shows a view that posts the original text on EventBus
 * with MAIN_REVOKED_RE_CODE.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.library.im.common.IMConfig
import com.selvovel.healthlittle.library.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil
import org.greenrobot.eventbus.EventBus
import java.util.Date

class MessageRevokeHolder(itemView: View) : MessageBaseHolder(itemView) {

    private var chatTimeText: TextView? = null
    private var msgContentFrame: FrameLayout? = null
    private var mChatTipsTv: TextView? = null
    private var mChatCopyTv: TextView? = null

    /**
     * setRootView has to run before the rootView lookups below, because the tips and copy views
     * are found through rootView and not through itemView.
     */
    init {
        setRootView(itemView)
        chatTimeText = itemView.findViewById(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
        mChatTipsTv = rootView.findViewById(R.id.msg_body_tv)
        mChatCopyTv = rootView.findViewById(R.id.copy)
        mChatCopyTv?.setVisibility(View.GONE)
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        msg?.let {
            if (it.isShowTime && it.msgTime > 0) {
                // msgTime is in seconds and Date expects milliseconds, so it is multiplied by
                // 1000.
                chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(it.msgTime * 1000))
                chatTimeText?.setVisibility(View.VISIBLE)
            } else {
                chatTimeText?.text = ""
                chatTimeText?.setVisibility(View.GONE)
            }

            // Holders are reused, so the copy view is hidden on every bind; it only reappears when
            // the self branch below finds recent text.
            mChatCopyTv?.setVisibility(View.GONE)
            if (it.isSelf) {
                // extra is overwritten on each bind, and it is what the tips view shows at the end
                // of this method.
                msg.extra = "您撤回了一条消息"

                val message = it.timMessage?.textElem?.text
                if (it.timMessage?.textElem == null || StrUtil.isEmpty(message)) {
                    mChatCopyTv?.setVisibility(View.GONE)
                } else if (System.currentTimeMillis() / 1000 - it.timMessage!!.timestamp < 3 * 60) {
                    // Recently revoked text can be put back into the input box
                    mChatCopyTv?.setVisibility(View.VISIBLE)
                    // The click reads the text again at tap time and posts nothing when it is
                    // empty.
                    mChatCopyTv?.setOnClickListener {
                        if (!StrUtil.isEmpty(msg.timMessage?.textElem?.text)) {
                            EventBus.getDefault().post(Event(Event.MAIN_REVOKED_RE_CODE,msg.timMessage?.textElem?.text))
                        }
                    }

                }


            } else  if (it.isGroup) {
                // The group name card is preferred, and fromUser is the fallback when the card is
                // empty; the name is passed through covert2HTMLString before the suffix is added.
                val name = if (TextUtils.isEmpty(msg.groupNameCard))  msg.fromUser else  msg.groupNameCard
                msg.extra = IMConfig.covert2HTMLString(name!!) + "撤回了一条消息"

            } else {
                msg.extra = "对方撤回了一条消息"
            }
            mChatTipsTv?.text = StrUtil.toStr(msg.extra)
        }

    }
}
