/*
 * Binds each ConversationInfo to a swipeable conversation row and wires up its three actions.
 * convert prefers the server-synced name and avatar, formats the seconds-based time, and shows a
 * count badge, a bare dot or no badge. The content area opens the group chat, btn1 toggles read
 * state through ConversationMessageUtil and ConversationMarkImpl, and btn2 asks for confirmation
 * before deleting. Items are never edited here, so a row changes only when it is bound again with
 * new data.
 */
package com.selvovel.healthlittle.im.session.adapter

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.databinding.ConversationAdapterBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.im.session.ConversationImpl
import com.selvovel.healthlittle.im.session.ConversationMarkImpl
import com.selvovel.healthlittle.im.session.model.ConversationInfo
import com.selvovel.healthlittle.im.util.ConversationMessageUtil
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

import java.util.Date

/**
 * 消息页的会话列表，左滑出"标记已读/标记未读"和"删除会话"
 */
class ConversationAdapter(layoutResId: Int, data: List<ConversationInfo>) :
    BaseQuickAdapter<ConversationInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ConversationInfo) {
        val binding = ConversationAdapterBinding.bind(helper.itemView)
        // Rows are recycled, so each bind first resets the root view before the new item's values
        // are set.
        binding.root.resetStatus()

        // 服务端同步的姓名和头像优先
        binding.conversationTitle.text = if (StrUtil.isEmpty(item.realName)) item.title else item.realName
        GlideUtils.ImageLoader(
            BaseApplication.getInstance(),
            if (StrUtil.isEmpty(item.realUrl)) item.faceUrl else item.realUrl,
            binding.conversationIcon,
            true
        )
        binding.conversationLastMsg.text = item.extra
        // msgTime is in seconds and Date takes milliseconds, so 1_700_000_000 becomes
        // 1_700_000_000_000; a zero or negative value leaves the time blank.
        binding.conversationTime.text =
            if (item.msgTime > 0) DateTimeUtil.getTimeFormatText(Date(item.msgTime * 1000)) else ""

        // 未读数，超过99显示99+；标记未读的会话只显示红点
        if (item.unRead > 0) {
            binding.conversationUnread.visibility = View.VISIBLE
            binding.conversationUnread.text = if (item.unRead > 99) "99+" else item.unRead.toString()
        } else if (item.isMake) {
            binding.conversationUnread.visibility = View.VISIBLE
            binding.conversationUnread.text = ""
        } else {
            binding.conversationUnread.visibility = View.GONE
        }

        // The label uses the same test as the btn1 handler, so the button text matches the action
        // the button performs.
        binding.btn1.text = if (item.unRead > 0 || item.isMake) "标记已读" else "标记未读"
        binding.btn2.text = "删除会话"

        binding.layoutContent.setOnClickListener {
            val intent = Intent(mContext, GroupChatActivity::class.java)
            // chat_id is item.id, the bare group or user id, and it is sent for every row whatever
            // isGroup is.
            intent.putExtra("chat_id", item.id)
            mContext.startActivity(intent)
        }

        binding.btn1.setOnClickListener {
            if (!ClickUtil.fast()) {
                return@setOnClickListener
            }
            binding.root.resetStatus()
            // Both cleanups can apply at once: a marked conversation with 3 unread gets its count
            // cleared and its mark removed.
            if (item.unRead > 0 || item.isMake) {
                if (item.unRead > 0) {
                    ConversationMessageUtil.cleanConversationUnreadCount(item.conversationId)
                }
                if (item.isMake) {
                    ConversationMarkImpl.markUnread(item.conversationId, false)
                }
            } else {
                ConversationMarkImpl.markUnread(item.conversationId, true)
            }
        }

        binding.btn2.setOnClickListener {
            binding.root.resetStatus()
            CommonDialog(mContext).builder()
                .setTitle("是否删除当前会话？")
                .setPositiveButton("删除") {
                    // Deletion uses item.id, while the read actions above use conversationId.
                    ConversationImpl.deleteConversation(item.id)
                }.setNegativeButton("取消") { }.show()
        }
    }
}
