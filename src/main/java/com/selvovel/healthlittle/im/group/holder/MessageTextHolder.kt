/*
 * Binds a text chat message: it shows the message's extra text, colours it white for the user's
 * own messages and black otherwise, and attaches a long-press menu to the content frame. The menu
 * entries are rebuilt from the message state on every long press and shown through PopupList. Each
 * choice is handled by its action id: copy goes to the system clipboard, while revoke and resend
 * are handed to the adapter's chat listener. A Handler kept on the holder closes the popup after
 * ten seconds.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.im.component.PopMenuAction
import com.selvovel.healthlittle.im.component.PopupList
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.tencent.imsdk.v2.V2TIMTextElem

class MessageTextHolder(itemView: View) : MessageContentHolder(itemView) {
    private var msgBodyText: TextView? = null
    private val handler = Handler()
    /**
     * Views are looked up on every bind. The text is set only when extra is non-null, so a null
     * extra leaves whatever text this recycled view showed for an earlier message.
     */
    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv)
        msgBodyText?.visibility = View.VISIBLE
        if (msg?.extra != null) {
            msgBodyText?.text = msg.extra.toString()
        }
        if (msg != null && msg.isSelf) {
            msgBodyText?.setTextColor(BaseApplication.instance.resources.getColor(R.color.white))
        } else {
            msgBodyText?.setTextColor(BaseApplication.instance.resources.getColor(R.color.black))
        }
        //消息文本监听
        msgContentFrame?.setOnLongClickListener {
            // Entries are offered only for msgType 0. The second PopMenuAction argument is the
            // action id that onPopupListClick switches on: 1 is copy, 2 is revoke and 3 is resend.
            val list: MutableList<PopMenuAction> = ArrayList()
            if (msg != null) {
                if (msg.msgType == 0) {
                    list.add(PopMenuAction("复制", 1))
                    if (msg.isSelf) {
                        // msgTime is in seconds, so revoke is offered for three minutes. A message
                        // sent 100 s ago gives 100 < 180 and is offered; one sent 200 s ago is
                        // not.
                        if (System.currentTimeMillis() / 1000 - msg.msgTime < 60 * 3) {
                            list.add(PopMenuAction("撤回", 2))
                        }
                        if (msg.status == 3) {
                            list.add(PopMenuAction("重发", 3))
                        }
                    }
                }
            }
            // With no entries, as for a null msg or any msgType other than 0, the long press is
            // still consumed but no popup appears.
            if (list.size == 0) return@setOnLongClickListener true
            val pop = PopupList(rootView.context)
            // Labels are added in list order, so the clicked position indexes straight back into
            // list.
            val datas: MutableList<String> = ArrayList()
            for (popMenuAction in list) {
                datas.add(popMenuAction.actionName)
            }
            pop.show(it, datas, object : PopupList.PopupListListener {
                override fun showPopupList(
                    adapterView: View, contextView: View, contextPosition: Int
                ): Boolean {
                    return true
                }

                override fun onPopupListClick(
                    contextView: View, contextPosition: Int, position: Int
                ) {
                    val action = list[position]
                    //对内置的id进行处理
                    if (action.iconResId == 1) {
                        val cm = rootView.context
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        if (msg != null&&msg.msgType == 0) {
                            // Copies the SDK text element's text rather than the extra shown on
                            // screen.
                            val elem: V2TIMTextElem = msg.timMessage.textElem
                            val clipData = ClipData.newPlainText("message", elem.text)
                            cm.setPrimaryClip(clipData)
                        }
                    } else if (action.iconResId == 2) {                               //撤回
                        mAdapter?.onChatListener?.onRevokeMessageClick(msg)
                    } else if (action.iconResId == 3){
                        mAdapter?.onChatListener?.onSendMessageClick(msg, true)
                    }
                }
            })
            // Closes the popup after 10000 ms if nothing was picked.
            handler.postDelayed({ pop.hidePopupListWindow() }, 10000)
            return@setOnLongClickListener true
        }
    }
}
