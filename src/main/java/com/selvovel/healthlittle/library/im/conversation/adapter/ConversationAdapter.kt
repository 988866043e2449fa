/*
 * Binds conversation list rows. Each row shows a title, avatar, last-message preview, time and
 * unread dot, inside a horizontal scroller with two buttons that toggle read state and delete the
 * conversation. The adapter also controls list visibility: it shows the RecyclerView or the empty
 * placeholder according to whether the shared data list has items, both at construction and in
 * notifyDataChanged. Manual unread marks live in UnreadCountDataStore, keyed by conversation id,
 * and adjust ConversationImpl's total group unread count. Names and images stored locally per id
 * override the conversation's own title and icon.
 */
package com.selvovel.healthlittle.library.im.conversation.adapter

import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.datastore.ConversationImageDataStore
import com.selvovel.healthlittle.datastore.ConversationNameDataStore
import com.selvovel.healthlittle.datastore.UnreadCountDataStore
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.library.im.common.MessageType
import com.selvovel.healthlittle.library.im.conversation.ConversationImpl
import com.selvovel.healthlittle.library.im.conversation.model.ConversationInfo
import com.selvovel.healthlittle.library.im.group.page.GroupChatActivity
import com.selvovel.healthlittle.library.im.util.MessageUnreadCountUtil
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

import java.util.Date

class ConversationAdapter(layoutResId: Int, data: ArrayList<ConversationInfo>, private val conversation: RecyclerView, private val empty: RelativeLayout):
        BaseQuickAdapter<ConversationInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * The same list object handed to the base adapter, so its size reflects changes made to the
     * adapter's data.
     */
    private var mDataSource: ArrayList<ConversationInfo> = data

    init {
        if (data.size != 0) {
            conversation.visibility = View.VISIBLE
            empty.visibility = View.GONE
        } else {
            conversation.visibility = View.GONE
            empty.visibility = View.VISIBLE
        }
    }

    /**
     * Call this instead of notifyDataSetChanged after changing the list, so that the list and the
     * empty placeholder swap visibility to match its size.
     */
    fun notifyDataChanged() {
        if (mDataSource.size != 0) {
            conversation.visibility = View.VISIBLE
            empty.visibility = View.GONE
        } else {
            conversation.visibility = View.GONE
            empty.visibility = View.VISIBLE
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ConversationInfo) {

        val root: RelativeLayout = helper.getView(R.id.root)
        val hv: HorizontalScrollView = helper.getView(R.id.hv)
        // Sizes the row to the screen width. Any exception here is ignored and the row keeps its
        // inflated size.
        try {
            val dm: DisplayMetrics = mContext.getResources().getDisplayMetrics()
            root.setLayoutParams(
                LinearLayout.LayoutParams(
                    dm.widthPixels,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        } catch (e: Exception) {
        }
        // Recycled rows may have been scrolled sideways; this resets each bound row to its
        // leftmost position.
        hv.fullScroll(View.FOCUS_LEFT)
        val icon: ImageView = helper.getView(R.id.conversation_icon)
        val unread: ImageView = helper.getView(R.id.conversation_unread)
        val title: TextView = helper.getView(R.id.conversation_title)
        val lastMsg: TextView = helper.getView(R.id.conversation_last_msg)
        val time: TextView = helper.getView(R.id.conversation_time)
        val btn1: TextView = helper.getView(R.id.btn1)
        val btn2: TextView = helper.getView(R.id.btn2)

        // The button gets the mark-read label when the conversation's unread count is positive or
        // a manual unread flag is stored for the id; otherwise it gets the mark-unread label.
        if (item.unRead > 0) {
            btn1.text = "标记已读"
        } else {
            val id: String = item.id
            if (UnreadCountDataStore.gutData(id, false) == true) {
                btn1.text = "标记已读"
            } else {
                btn1.text = "标记未读"
            }
        }

        title.text = item.title.toString()
        val id: String = item.id
        // A non-empty locally stored name for this id replaces the conversation title.
        var s: String? = ConversationNameDataStore.gutData(id, "")
        if (!StrUtil.isEmpty(s)) {
            title.text = s
        }
        val lastMessage = item.getLastMessage()
        if (lastMessage != null) {
            // msgTime is in seconds and is multiplied by 1000 for Date; for example, 60 becomes
            // 60000 ms.
            time.text = DateTimeUtil.getTimeFormatText(Date(lastMessage.msgTime * 1000))
            // For a revoked last message, extra is overwritten with a you-revoked or
            // other-side-revoked notice, which then shows as the preview.
            if (lastMessage.status == MessageType.MSG_STATUS_REVOKE) {
                if (lastMessage.isSelf) {
                    lastMessage.extra = "您撤回了一条消息"
                } else {
                    lastMessage.extra = "对方撤回了一条消息"
                }
            }
            lastMsg.text = StrUtil.toStr(lastMessage.extra)
        } else {
            lastMsg.text = ""
            time.text = ""
        }
        // Same rule as the button label: the dot shows for a positive unread count or a stored
        // manual unread flag.
        if (item.unRead > 0) {
            unread.visibility = View.VISIBLE
        } else {
            val id: String = item.id
            if (UnreadCountDataStore.gutData(id, false)) {
                unread.visibility = View.VISIBLE
            } else {
                unread.visibility = View.GONE
            }
        }

        var s2: String? = null


        if (!StrUtil.isEmpty(item.id)) {
            val id: String = item.id
            s2 = ConversationImageDataStore.gutData(id, "")
        }

        // Without a stored custom image, the URL is the current user's chat_url joined with
        // iconUrlList's string form.
        if (StrUtil.isEmpty(s2))
            s2 = UserManager.getUser().chat_url + item.iconUrlList

        GlideUtils.ImageLoader(
            BaseApplication.getInstance(),
            s2,
            icon,
            true
        )

        root.setOnClickListener {
            val intent = Intent(mContext, GroupChatActivity::class.java)
            intent.putExtra("chat_id", item.getId())
            mContext.startActivity(intent)
        }

        btn1.setOnClickListener { v ->
            if (!ClickUtil.fast()) {
                return@setOnClickListener
            }
            // The action is chosen from the button's current label, so the label and the stored
            // flag must agree. Marking read clears the flag, lowers the total by one and, if the
            // unread count is positive, also clears that count.
            when (btn1.getText().toString()) {
                "标记已读" -> {
                    val id: String = item.id
                    UnreadCountDataStore.putData(id, false)
                    ConversationImpl.setTotalGroupUnreadCount(ConversationImpl.getTotalGroupUnreadCount() - 1)
                    if (item.unRead > 0) {
                        MessageUnreadCountUtil.cleanConversationUnreadCount(item.conversationId)
                    }
                }
                "标记未读" -> {
                    val id: String = item.id
                    UnreadCountDataStore.putData(id, true)
                    // Marking unread stores the flag and raises the total by one; for example, a
                    // total of 3 becomes 4.
                    ConversationImpl.setTotalGroupUnreadCount(ConversationImpl.getTotalGroupUnreadCount() + 1)
                }
            }
            // Signals the changed total through ConversationImpl, then rebinds every row so that
            // labels and dots reflect the new state.
            ConversationImpl.totalUnreadCountChanged()
            notifyDataChanged()
        }
        btn2.setOnClickListener { v -> //提醒是否删除该会话
            CommonDialog(mContext).builder()
                .setTitle("是否删除当前会话？")
                .setPositiveButton("删除") {
                    // Deletion is delegated to ConversationImpl; this handler neither removes the
                    // item from the list nor refreshes the adapter.
                    ConversationImpl.deleteConversation(item)
                }.setNegativeButton("取消") { }.show()
        }
    }

}
