/*
 * Renders the notice for a revoked chat message. It shows an optional timestamp, then writes the
 * notice text into msg.extra according to who revoked the message and whether the chat is a group.
 * For the user's own recent text messages, it also shows a button that posts the original text on
 * the EventBus so the text can be edited again. Views are looked up once in init and reused on
 * every layoutViews call.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.im.common.IMConfig
import com.selvovel.healthlittle.ui.conversation.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil
import java.util.Date
import org.greenrobot.eventbus.EventBus

class MessageRevokeHolder(itemView: View) : MessageBaseHolder(itemView) {
    private var chatTimeText: TextView? = null
    private var msgContentFrame: FrameLayout? = null
    private var mChatTipsTv: TextView? = null
    private var mChatCopyTv: TextView? = null
    /**
     * The copy button starts hidden, and layoutViews sets its visibility again on every branch, so
     * a recycled row never keeps a stale button.
     */
    init {
        rootView = itemView
        chatTimeText = itemView.findViewById(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
        mChatTipsTv = rootView.findViewById(R.id.msg_body_tv)
        mChatCopyTv = rootView.findViewById(R.id.copy)
        mChatCopyTv?.setVisibility(View.GONE)
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        if (msg == null) {
            return
        }
        // msgTime is in seconds and is scaled to milliseconds for Date. A zero or negative time
        // hides the time row, and the text is cleared so a recycled row shows nothing from an
        // earlier message.
        if (msg.isShowTime && msg.msgTime > 0) {
            chatTimeText?.setText(DateTimeUtil.getTimeFormatText(Date(msg.msgTime * 1000)))
            chatTimeText?.setVisibility(View.VISIBLE)
        } else {
            chatTimeText?.setText("")
            chatTimeText?.setVisibility(View.GONE)
        }

        if (msg.isSelf) {
            msg.extra = "您撤回了一条消息"
            // Only own messages that still carry non-empty text can be re-edited; any other case
            // hides the button.
            if (msg.timMessage == null || msg.timMessage.getTextElem() == null || StrUtil.isEmpty(msg.timMessage.getTextElem().getText())){
                mChatCopyTv?.setVisibility(View.GONE)
            }else{
                // 3分钟内可以重新编辑
                if ((System.currentTimeMillis()/1000) - msg.timMessage.getTimestamp() < 3 * 60) {
                    mChatCopyTv?.setVisibility(View.VISIBLE)
                    mChatCopyTv?.setOnClickListener {
                        // The text is checked again at click time before it is posted with
                        // MAIN_REVOKED_RE_CODE.
                        if (!StrUtil.isEmpty(msg.timMessage.getTextElem().getText())){
                            EventBus.getDefault()
                                .post(
                                    Event(
                                        Event.MAIN_REVOKED_RE_CODE, msg.timMessage.getTextElem().getText()))
                        }
                    }
                } else {
                    mChatCopyTv?.setVisibility(View.GONE)
                }
            }
        } else {
            mChatCopyTv?.setVisibility(View.GONE)
            // Group notices use the group name card, fall back to fromUser when the card is empty,
            // and pass the name through covert2HTMLString before the suffix is added.
            if (msg.isGroup) {
                msg.extra = IMConfig.covert2HTMLString((if (TextUtils.isEmpty(msg.groupNameCard)) {
                    msg.fromUser
                } else {
                    msg.groupNameCard
                })!!) + "撤回了一条消息"
            } else {
                msg.extra = "对方撤回了一条消息"
            }
        }
        // Every branch above sets extra, so the label always matches the message being bound.
        mChatTipsTv?.setText(StrUtil.toStr(msg.extra))
    }
}
