/*
 * Feeds a MessageLayout with chat messages. Adapter position 0 is reserved for a loading header,
 * so data index i shows at position i + 1. Each mutating method changes mDataSource and then calls
 * notifyDataSourceChanged with a change type. That call notifies RecyclerView, clears the loading
 * flag and, for appended messages, either scrolls to the end or bumps GroupImpl.newMsgCount.
 * onCreateViewHolder picks a holder class per msgType, and onBindViewHolder decides per message
 * whether a timestamp is shown before the holder lays the row out.
 */
package com.selvovel.healthlittle.ui.conversation.group.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageAudioHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageContentHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageCustomHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageHeaderHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageImageHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageRevokeHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageTextHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.MessageTipsHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.NotSupportHolder
import com.selvovel.healthlittle.ui.conversation.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.util.MessageTimeUtil
import com.selvovel.healthlittle.ui.conversation.group.view.MessageLayout
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil

class MessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var activity: AppCompatActivity? = null
    private var mRecycleView: MessageLayout? = null
    /**
     * Starts true, so the header shows loading on its first bind. While it is true, showLoading
     * does nothing.
     */
    private var mLoading = true

    /**
     * 数据源
     */
    private val mDataSource: MutableList<MessageInfo> = ArrayList()

    private var chatInfo: ChatInfo? = null
    /**
     * The value is handed to each holder as it is created, so holders built before a later call
     * keep the old value.
     */
    fun setAdapterChatInfo(chatInfo: ChatInfo?) {
        this.chatInfo = chatInfo
    }

    /**
     * 每种消息的显示样式不同，所以要对消息的type进行转换
     */
    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header. A position with no message also falls back to the
        // header type.
        if (position == 0) {
            return MessageType.MSG_TYPE_HEADER_VIEW
        }
        return getItem(position)?.msgType ?: MessageType.MSG_TYPE_HEADER_VIEW
    }

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: MessageBaseHolder
        val layout: Int
        when (viewType) {
            MessageType.MSG_TYPE_HEADER_VIEW -> {//头部
                val view = inflater.inflate(R.layout.message_adapter_content_header, parent, false)
                viewHolder = MessageHeaderHolder(view)
            }
            MessageType.MSG_TYPE_TEXT -> {//文本
                val view = inflater.inflate(R.layout.message_adapter_item_text, parent, false)
                viewHolder = MessageTextHolder(view)
            }
            MessageType.MSG_TYPE_AUDIO -> {//语音
                layout = R.layout.message_adapter_item_audio
                viewHolder = MessageAudioHolder(inflater.inflate(layout, parent, false), activity)
            }
            MessageType.MSG_TYPE_IMAGE -> {//图片
                layout = R.layout.message_adapter_item_image
                viewHolder = MessageImageHolder(inflater.inflate(layout, parent, false))
            }
            MessageType.MSG_TYPE_CUSTOM -> {//自定义
                layout = R.layout.message_adapter_item_custom
                viewHolder = MessageCustomHolder(inflater.inflate(layout, parent, false), activity)
            }
            MessageType.MSG_TYPE_TIPS -> {//提示
                layout = R.layout.message_adapter_item_tip
                viewHolder = MessageTipsHolder(inflater.inflate(layout, parent, false))
            }
            // Type 80 is the value updateMessageRevoked writes into a message, so revoked messages
            // get MessageRevokeHolder on the tip layout.
            80 -> {//撤回
                layout = R.layout.message_adapter_item_tip
                viewHolder = MessageRevokeHolder(inflater.inflate(layout, parent, false))
            }
            else -> {
                // Any type not listed above gets NotSupportHolder.
                layout = R.layout.message_adapter_item_tip
                viewHolder = NotSupportHolder(inflater.inflate(layout, parent, false))
            }
        }
        viewHolder.setAdapter(this, chatInfo)
        return viewHolder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast means this adapter can only be attached to a MessageLayout. Audio and custom
        // holders receive the activity taken from its context, so holders created before
        // attachment or after release get null.
        mRecycleView = recyclerView as MessageLayout
        mRecycleView?.setItemViewCacheSize(5) // 缓存5条消息的数据
        activity = mRecycleView?.context as AppCompatActivity?
    }

    /**
     * 清理内存
     */
    fun release() {
        activity = null
        mDataSource.clear()
    }

    fun showLoading() {
        if (mLoading) return
        mLoading = true
        // The header is rebound 50 ms later. dismissLoading instead waits 1200 ms before clearing
        // the flag and rebinding position 0.
        BackgroundTasks.getInstance().postDelayed({ notifyItemChanged(0) }, 50)
    }

    fun dismissLoading() {
        BackgroundTasks.getInstance().postDelayed({
            mLoading = false
            notifyItemChanged(0)
        }, 1200)
    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so an empty list still has itemCount 1.
        return mDataSource.size + 1
    }


    fun scrollTo(position: Int) {
        BackgroundTasks.getInstance().postDelayed({
            mRecycleView?.onScrollPosition(position)
        }, 200)
    }


    /**
     * All updates are notified at once. type 0 = whole list, 1/2 = history added at the front
     * (value = count, where 0 only refreshes the header), 3 = newest appended, 4 = one item at
     * data index value. Every type clears loading and calls onShowMoreMessage(false).
     */
    fun notifyDataSourceChanged(type: Int, value: Int) {
        run {
            mLoading = false
            when (type) {
                MessageLayout.DATA_CHANGE_TYPE_REFRESH -> {//整个列表更新
                    notifyDataSetChanged()
                    mRecycleView?.scrollToEnd()

                }
                MessageLayout.DATA_CHANGE_TYPE_LOAD, MessageLayout.DATA_CHANGE_TYPE_ADD_FRONT -> {//历史记录更新
                    // A count of 0 means nothing new was loaded, so only the header is rebound to
                    // drop its loading state.
                    if (value == 0) {
                        notifyItemChanged(0)
                    } else {
                        // Rows are inserted from position 1 because the header sits at 0. For
                        // example, 5 history messages fill positions 1 to 5.
                        notifyItemRangeInserted(1, value)
                    }
                }
                MessageLayout.DATA_CHANGE_TYPE_ADD_BACK -> {//最新消息更新
                    notifyItemRangeInserted(mDataSource.size + 1, value)
                    notifyDataSetChanged()

                    // newMsgCount rises by one per call, whatever value is.
                    if (!GroupImpl.isShowMoreNewMsg) {
                        GroupImpl.newMsgCount = 0
                        mRecycleView?.scrollToEnd()
                    } else {
                        GroupImpl.newMsgCount++
                    }
                }
                MessageLayout.DATA_CHANGE_TYPE_UPDATE -> {//单个消息更新
                    // Data index value maps to adapter position value + 1 because of the header.
                    // For example, index 0 rebinds position 1.
                    notifyItemChanged(value + 1)
                }
            }
            GroupImpl.groupListener?.onShowMoreMessage(false)
        }
    }

    fun setDataSource(list: ArrayList<MessageInfo>) {
        mDataSource.clear()
        mDataSource.addAll(list)
        // The refresh branch ignores the value passed here.
        notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_REFRESH, itemCount)
    }

    fun addMessageList(msg: List<MessageInfo>) {
        val allList: MutableList<MessageInfo> = ArrayList()
        for (info in msg) {
            // Messages already in the list are dropped, and the count passed on covers only the
            // rest. Those are inserted, in their given order, ahead of the current oldest message.
            if (!checkExist(info)) {
                allList.add(info)
            }
        }
        mDataSource.addAll(0, allList)
        notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_ADD_FRONT, allList.size)
    }

    fun addNewMessageInfo(msg: MessageInfo) {
        if (!checkExist(msg)) {
            mDataSource.add(msg)
            notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_ADD_BACK, 1)
        }
    }

    fun getDataSource(): MutableList<MessageInfo> {
        return mDataSource
    }

    fun getItem(position: Int): MessageInfo? {
        if (position == 0 || mDataSource.size == 0) {
            return null
        }
        return mDataSource[position - 1]
    }


    /**
     * Two messages count as the same only when id, seq, msgTime, msgType and the extra text all
     * match, with extra taken through StrUtil.toStr. Any exception during the scan reports not
     * found.
     */
    private fun checkExist(msg: MessageInfo?): Boolean {
        try {
            if (msg == null) return false
            for (i in mDataSource.indices) {
                val item = mDataSource[i]
                if (item != null && item.id == msg.id && item.seq == msg.seq
                    && item.msgTime == msg.msgTime
                    && mDataSource[i].msgType == msg.msgType
                ) {
                    if (TextUtils.equals(StrUtil.toStr(item.extra), StrUtil.toStr(msg.extra))) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun addMessageInfo(msg: MessageInfo?): Boolean {
        // A null message means a load brought nothing new. Only the header is refreshed, and the
        // method returns true.
        if (msg == null) {
            notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_LOAD, 0)
            return true
        }
        // A duplicate counts as success without being added.
        if (checkExist(msg)) return true
        val add = mDataSource.add(msg)
        notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_ADD_BACK, 1)
        return add
    }

    fun resendMessageInfo(message: MessageInfo): Boolean {
        for (i in mDataSource.indices) {
            val info = mDataSource[i]
            if (info?.id == message.id) {
                // The first message with the same id is removed, and the new one is appended at
                // the end, so a resent message moves to the bottom. If no id matches, the method
                // returns false.
                mDataSource.removeAt(i)
                return addMessageInfo(message)
            }
        }
        return false
    }

    fun updateMessageInfo(message: MessageInfo): Boolean {
        for (i in mDataSource.indices) {
            val info = mDataSource[i]
            if (info?.id == message.id) {
                // The message is replaced in place, keeping its position, and only that row is
                // rebound.
                mDataSource.removeAt(i)
                mDataSource.add(i, message)
                notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_UPDATE, i)
                return true
            }
        }
        return false
    }

    fun updateMessageRevoked(msgId: String): Boolean {
        for (i in mDataSource.indices) {
            val msg = mDataSource[i]
            // Every message with that id is marked, and each gets its own row update.
            if (msg != null && msg.id == msgId) {
                msg.msgType = 80
                msg.status = MessageType.MSG_STATUS_REVOKE
                notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_UPDATE, i)
            }
        }
        return false
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is MessageContentHolder) {
            //回收时清除消息背景，避免复用时沿用旧背景
            if (holder.msgContentFrame == null) {
                return
            }
            holder.msgContentFrame?.background = null
        }
    }

    /**
     * 数据更新
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = getItem(position)
        msg?.let {
            try {
                it.isShowTime = false
                // Position 1 is the first message and always shows its time. Every later message
                // compares its msgTime with the message above it.
                if (position > 1) {
                    val info = getItem(position - 1)
                    if (info != null && info.msgTime > 0) {
                        // The time shows when the gap reaches 300 msgTime units. For example, with
                        // the message above at 1000, a message at 1300 shows its time and one at
                        // 1299 does not.
                        it.isShowTime = (it.msgTime - info.msgTime >= 300)
                    }
                    // A custom message that fails the gap test can still have its time turned on
                    // through the MessageTimeUtil callback.
                    if (!it.isShowTime && it.msgType == MessageType.MSG_TYPE_CUSTOM) {
                        MessageTimeUtil.getShowTimeState(it.custom) {
                            it.isShowTime = true
                        }
                    }

                } else {
                    it.isShowTime = true
                }
            } catch (e: Exception) {
            }
        }
        val baseHolder = holder as MessageBaseHolder
        // Only the header holder receives the loading flag. Every holder, the header included, is
        // laid out with a message that may be null.
        if (getItemViewType(position) == MessageType.MSG_TYPE_HEADER_VIEW) {
            val header = baseHolder as MessageHeaderHolder
            header.setLoadingStatus(mLoading)
        }
        baseHolder.layoutViews(msg, position)
    }
}
