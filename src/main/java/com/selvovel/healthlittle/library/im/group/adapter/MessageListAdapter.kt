/*
 * Backs a RecyclerView chat list with a MutableList of MessageInfo. It reserves adapter position 0
 * for a loading header, so data item i sits at position i + 1. Message changes come in through
 * addMessageList, addNewMessageInfo, addMessageInfo, resendMessageInfo, updateMessageInfo and
 * updateMessageRevoked. Each one edits the list at once and then calls notifyDataSourceChanged,
 * which posts the matching RecyclerView notification 200 later through BackgroundTasks. After a
 * new message it either scrolls to the end or counts the message in GroupImpl.newMsgCount,
 * depending on GroupImpl.isShowMoreNewMsg. The view type is the message's msgType, and
 * onCreateViewHolder maps it to a holder class.
 */
package com.selvovel.healthlittle.library.im.group.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.group.holder.MessageAudioHolder
import com.selvovel.healthlittle.library.im.group.holder.MessageContentHolder
import com.selvovel.healthlittle.library.im.group.holder.MessageCustomHolder
import com.selvovel.healthlittle.library.im.group.holder.MessageHeaderHolder
import com.selvovel.healthlittle.library.im.group.holder.MessageImageHolder
import com.selvovel.healthlittle.library.im.group.holder.MessageRevokeHolder
import com.selvovel.healthlittle.library.im.group.holder.MessageTextHolder
import com.selvovel.healthlittle.library.im.group.holder.MessageTipsHolder
import com.selvovel.healthlittle.library.im.group.holder.NotSupportHolder
import com.selvovel.healthlittle.library.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.library.im.group.model.ChatInfo
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.im.group.util.MessageTimeUtil
import com.selvovel.healthlittle.library.im.group.view.MessageLayout
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil

class MessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var activity: AppCompatActivity? = null
    private var chatInfo: ChatInfo? = null
    /**
     * Starts true, so the header shows loading until a data change or dismissLoading clears it.
     */
    private var mLoading = true
    private var mDataSource: MutableList<MessageInfo> = ArrayList()
    private var mRecycleView: MessageLayout? = null

    fun setAdapterChatInfo(chatInfo: ChatInfo?) {
        this.chatInfo = chatInfo
    }

    /**
     * An empty data source also yields -99, because getItem returns null.
     */
    override fun getItemViewType(position: Int): Int {
        // -99: header item
        if (position == 0) {
            return -99
        }
        if (getItem(position) != null) {
            return getItem(position)!!.msgType
        }
        return -99
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg: MessageInfo? = getItem(position)
        if (msg != null) {
            try {
                msg.isShowTime = false
                // Position 1 is the first message and always shows its time. A later message shows
                // its time when it is at least 5 * 60 after the one before it: for example, 1000
                // then 1300 gives 300 and shows the time, while 1000 then 1299 does not.
                if (position > 1) {
                    val preMsg = getItem(position - 1)
                    if (preMsg != null && preMsg.msgTime > 0) {
                        msg.isShowTime = msg.msgTime - preMsg.msgTime >= 5 * 60
                    }
                    // For msgType 48 without a shown time, MessageTimeUtil may still turn the time
                    // on through its callback, based on msg.custom.
                    if (!msg.isShowTime && msg.msgType == 48) {
                        MessageTimeUtil.getShowTimeState(msg.custom) {
                            msg.isShowTime = true
                        }
                    }
                } else {
                    msg.isShowTime = true
                }
            } catch (e: Exception) { /// 异常忽略不处理
            }
        }
        // The cast holds because onCreateViewHolder only ever creates MessageBaseHolder
        // subclasses.
        val baseHolder = holder as MessageBaseHolder
        if (getItemViewType(position) == -99) {
            (baseHolder as MessageHeaderHolder).setLoadingStatus(mLoading)
        }
        baseHolder.layoutViews(msg, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: MessageBaseHolder
        // Types 64 and 80 share the tip layout with the fallback NotSupportHolder, which takes
        // every unknown msgType.
        when (viewType) {
            -99 -> {
                val v: View = inflater.inflate(R.layout.message_adapter_content_header, parent, false)
                holder = MessageHeaderHolder(v)
            }
            0 -> {
                val v: View = inflater.inflate(R.layout.message_adapter_item_text, parent, false)
                holder = MessageTextHolder(v)
            }
            16 -> {
                val v: View = inflater.inflate(R.layout.message_adapter_item_image, parent, false)
                holder = MessageImageHolder(v)
            }
            48 -> {
                val v: View = inflater.inflate(R.layout.message_adapter_item_custom, parent, false)
                holder = MessageCustomHolder(v, activity)
            }
            64 -> {
                val v: View = inflater.inflate(R.layout.message_adapter_item_tip, parent, false)
                holder = MessageTipsHolder(v)
            }
            80 -> {
                val v: View = inflater.inflate(R.layout.message_adapter_item_tip, parent, false)
                holder = MessageRevokeHolder(v)
            }
            32 -> {
                val v: View = inflater.inflate(R.layout.message_adapter_item_audio, parent, false)
                holder = MessageAudioHolder(v, activity)
            }
            else -> {
                val v: View = inflater.inflate(R.layout.message_adapter_item_tip, parent, false)
                holder = NotSupportHolder(v)
            }
        }
        // Each holder keeps the chatInfo that is current when it is created, so setAdapterChatInfo
        // should run before the first layout.
        holder.setAdapter(this, chatInfo)
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 设置cache的个数
        mRecycleView = recyclerView as MessageLayout?
        if (mRecycleView != null) {
            mRecycleView!!.setItemViewCacheSize(5)
        }
        activity = (recyclerView as MessageLayout).getContext() as AppCompatActivity
    }

    fun release() {
        activity = null
        mDataSource.clear();
    }

    /**
     * Does nothing while loading is already on; otherwise it refreshes the header 50 later.
     */
    fun showLoading() {
        if (mLoading) {
            return
        }
        mLoading = true
        BackgroundTasks.getInstance().postDelayed({
            notifyItemChanged(0)
        }, 50)
    }

    fun dismissLoading() {
        // The 1200 delay keeps the loading header visible for a while before it is hidden.
        BackgroundTasks.getInstance().postDelayed({
            mLoading = false
            notifyItemChanged(0)
        }, 1200)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The content frame background is cleared so a recycled view does not carry the previous
        // message's background.
        if (holder is MessageContentHolder) {
            if (holder.msgContentFrame != null) {
                holder.msgContentFrame?.setBackground(null)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the header at position 0.
        return mDataSource.size + 1
    }

    fun scrollTo(index: Int) {
        BackgroundTasks.getInstance().postDelayed({
            if (mRecycleView != null) {
                mRecycleView!!.onScrollPosition(index)
            }
        }, 200)

    }

    // type: 0 new list, 1 older, 2 next page, 3 new message, 4 single update
    fun notifyDataSourceChanged(type: Int, position: Int) {
        // For types 1 and 2, position is the count of items inserted; for type 4 it is a data
        // index. Every type clears mLoading and then tells groupListener onShowMoreMessage(false).
        BackgroundTasks.getInstance().postDelayed({
            mLoading = false
            when (type) {
                0 -> {
                    run { notifyDataSetChanged() }
                    if (mRecycleView != null) {
                        mRecycleView!!.scrollToEnd()
                    }

                }
                1, 2 -> {
                    // With 5 older messages prepended, positions 1 to 5 are inserted under the
                    // header; with 0, only the header is refreshed to drop its loading state.
                    if (position == 0) {
                        notifyItemChanged(0)
                    } else {
                        notifyItemRangeInserted(1, position)
                    }
                }

                3 -> {
                    run {
                        notifyItemRangeInserted(mDataSource.size + 1, position)
                        notifyDataSetChanged()
                        // Whether to scroll or count follows GroupImpl.isShowMoreNewMsg at the
                        // time the posted task runs, not when the message arrived.
                        if (!GroupImpl.isShowMoreNewMsg) {
                            GroupImpl.newMsgCount = 0
                            if (mRecycleView != null) {
                                mRecycleView!!.scrollToEnd()
                            }
                        } else {
                            GroupImpl.newMsgCount = GroupImpl.newMsgCount + 1
                        }
                    }

                }
                // The data index is shifted by one for the header; index 3 refreshes adapter
                // position 4.
                4 -> {
                    run {
                        // 刷新单条
                        notifyItemChanged(position + 1)
                    }

                }

            }
            GroupImpl.groupListener?.onShowMoreMessage(false)
        }, 200)
    }

    fun setDataSource(list: ArrayList<MessageInfo>) {
        mDataSource.clear()
        mDataSource.addAll(list)
        // The position argument is ignored by type 0, which redraws everything and scrolls to the
        // end.
        notifyDataSourceChanged(0, itemCount)
    }

    /**
     * Messages that already exist are skipped; the rest are prepended in their given order and the
     * notified count is only the kept ones.
     */
    fun addMessageList(msg: List<MessageInfo>) {
        val tmp: MutableList<MessageInfo> = ArrayList()
        for (m in msg) {
            if (checkExist(m)) {
                continue
            }
            tmp.add(m)
        }
        mDataSource.addAll(0, tmp)
        notifyDataSourceChanged(2, tmp.size)
    }

    fun addNewMessageInfo(msg: MessageInfo) {
        if (!checkExist(msg)) {
            mDataSource.add(msg)
            notifyDataSourceChanged(3, 1)
        }
    }

    fun getDataSource(): List<MessageInfo?> {
        return mDataSource
    }

    fun getItem(position: Int): MessageInfo? {
        return if (position == 0 || mDataSource.size == 0) {
            null
        } else mDataSource[position - 1]
    }

    /**
     * A message counts as a duplicate only when id, seq, msgTime, msgType and the extra string all
     * match. A matching id with any other field changed is not a duplicate, and an exception
     * during the scan yields false.
     */
    private fun checkExist(msg: MessageInfo?) : Boolean {
        if (msg == null) return false
        try {
            for (i in 0 until mDataSource.size ) {
                if (mDataSource[i]?.id != msg.id) {
                    continue
                }
                if (mDataSource[i]?.seq == msg.seq && mDataSource[i]?.msgTime == msg.msgTime
                    && mDataSource[i]?.msgType == msg.msgType
                    && TextUtils.equals(StrUtil.toStr(mDataSource[i]?.extra), StrUtil.toStr(msg.extra))) {
                    return true
                }
            }
        }catch (exception: Exception) {
        }

        return false;
    }

    fun addMessageInfo(msg: MessageInfo?): Boolean {
        // A null message only refreshes the header and still returns true; a duplicate returns
        // true without any notification.
        if (msg == null) {
            notifyDataSourceChanged(1, 0)
            return true
        }
        if (checkExist(msg)) {
            return true
        }
        val add = mDataSource.add(msg)
        notifyDataSourceChanged(3, 1)
        return add
    }

    /**
     * Removes the first item with the same id and re-adds the message through addMessageInfo,
     * which moves it to the end of the list.
     */
    fun resendMessageInfo(message: MessageInfo) : Boolean{
        for (i in 0 until  mDataSource.size) {
            if (mDataSource[i]?.id != message.id) {
                continue
            }
            mDataSource.removeAt(i)
            return addMessageInfo(message);
        }
        return false;
    }

    /**
     * The message is replaced in place at the first matching id, so its position does not change.
     */
    fun updateMessageInfo(message: MessageInfo): Boolean{
        for (i in 0 until  mDataSource.size ) {
            if (mDataSource[i]?.id != message.id) {
                continue
            }
            mDataSource.removeAt(i)
            mDataSource.add(i, message)
            notifyDataSourceChanged(4, i)
            return true
        }
        return false;
    }

    /**
     * Every item with the given id is switched to msgType 80, so on its next bind it is drawn by
     * MessageRevokeHolder.
     */
    fun updateMessageRevoked(msgId: String) : Boolean{
        for (i in 0 until  mDataSource.size ) {
            if (mDataSource[i]?.id != msgId) {
                continue
            }
            mDataSource[i]?.msgType = 80
            mDataSource[i]?.status = 80
            notifyDataSourceChanged(4, i)
        }
        return false;
    }
}
