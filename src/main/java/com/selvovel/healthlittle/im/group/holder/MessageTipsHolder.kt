/*
 * Binds a tip row, such as a revoke notice, showing an optional timestamp, HTML-rendered tip text
 * and a button that is hidden by default. When a message has status 275, the bind rewrites
 * msg.extra into the notice text, so displaying the row also changes the model. For the user's own
 * revoked text message still within three minutes, the button is shown. Clicking it posts the
 * original text on EventBus with MAIN_REVOKED_RE_CODE so that subscribers can offer it for
 * editing.
 */
package com.selvovel.healthlittle.im.group.holder

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.im.IMConfig
import com.selvovel.healthlittle.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import org.greenrobot.eventbus.EventBus
import java.util.Date

class MessageTipsHolder(itemView: View) : MessageBaseHolder(itemView) {
    private var chatTimeText: TextView? = null
    private var msgContentFrame: FrameLayout? = null
    private var mChatTipsTv: TextView? = null
    private var mChatCopyTv: TextView? = null
    /**
     * Views are found once here, so layoutViews only updates them. rootView is reassigned to the
     * same itemView given to the base constructor.
     */
    init {
        rootView = itemView
        chatTimeText = itemView.findViewById(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
        mChatTipsTv = rootView.findViewById(R.id.msg_body_tv)
        mChatCopyTv = rootView.findViewById(R.id.copy)
        mChatCopyTv?.visibility = View.GONE
    }
    override fun layoutViews(msg: MessageInfo?, position: Int) {
        if (msg != null) {
            if (msg.isShowTime && msg.msgTime > 0) {
                // msgTime is in seconds, hence the multiplication by 1000 to build the Date. A
                // time of 0 or less hides the label even when isShowTime is set.
                chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(msg.msgTime * 1000))
                chatTimeText?.visibility = View.VISIBLE
            } else {
                chatTimeText?.text = ""
                chatTimeText?.visibility = View.GONE
            }
            mChatCopyTv?.visibility = View.GONE
            // Only status 275 rewrites extra; any other status shows whatever extra already holds.
            if (msg.status == 275) {              //消息被撤回
                if (msg.isSelf) {
                    msg.extra = "您撤回了一条消息"
                    // The button requires non-empty text in the SDK text element. The three-minute
                    // window is measured against timMessage.timestamp in seconds: a message
                    // revoked 120 s after sending is still within 180 s and shows the button.
                    if (msg.timMessage !=null && msg.timMessage.textElem!=null && !AbStrUtil.isEmpty(msg.timMessage.textElem.text)) {
                        //三分钟之内的消息可编辑
                        if (System.currentTimeMillis()/1000 - msg.timMessage.timestamp< 60 * 3) {
                            // The button is hidden at the start of every bind and shown here only
                            // for this message.
                            mChatCopyTv?.visibility = View.VISIBLE
                            mChatCopyTv?.setOnClickListener(View.OnClickListener {
                                if (!AbStrUtil.isEmpty(msg.timMessage.textElem.text)) {
                                    EventBus.getDefault().post(
                                        Event(
                                            Event.MAIN_REVOKED_RE_CODE,
                                            msg.timMessage.textElem.text
                                        )
                                    )
                                }
                            })

                        }
                    }else{
                        mChatCopyTv?.visibility = View.GONE
                    }
                } else {
                    if (msg.isGroup) {
                        // In groups the notice names the sender's group name card, falling back to
                        // fromUser when the card is empty.
                        msg.extra = IMConfig.covert2HTMLString(if (TextUtils.isEmpty(msg.groupNameCard)) msg.fromUser else msg.groupNameCard) + "撤回了一条消息"
                    } else {
                        msg.extra = "对方撤回了一条消息"
                    }

                }
            }
            // extra is parsed as HTML, which is why the group name goes through covert2HTMLString
            // first. A null extra keeps the previous text on the recycled view.
            if (msg.extra != null) {
                mChatTipsTv?.text = Html.fromHtml(msg.extra.toString())
            }
        }
    }
}
