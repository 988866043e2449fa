/*
 * Backs the one-to-one chat list: it holds the messages in mDataSource and adds one header row
 * after them, so itemCount is always the number of messages plus one. Each add method drops
 * messages that checkExist finds are already held, changes the list and then reports the change
 * through notifyDataSourceChanged. The first such report turns the header's loading state off for
 * good. onBindViewHolder passes that state to the HeaderHolder before its layoutViews runs. Each
 * message row is a CustomHolder, whatever its msgType.
 */
package com.selvovel.healthlittle.ui.conversation.c2c.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.ui.conversation.c2c.holder.ContentHolder
import com.selvovel.healthlittle.ui.conversation.c2c.holder.CustomHolder
import com.selvovel.healthlittle.ui.conversation.c2c.holder.HeaderHolder
import com.selvovel.healthlittle.ui.conversation.c2c.holder.MessLayout
import com.selvovel.healthlittle.ui.conversation.c2c.holder.base.BaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 单聊界面消息数据源适配器，负责为RecyclerView提供数据
 */
class C2CChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Set in onAttachedToRecyclerView and used only for scrolling; it stays null until the adapter
     * is attached.
     */
    private var mRecycleView: MessLayout? = null
    /**
     * Starts true so the header shows a loading state; the first notification turns it off
     * for good.
     */
    private var mLoading: Boolean = true
    /**
     * Replaced outright by addAllMessageInfoList, so after that call it is the caller's own list
     * object.
     */
    private var mDataSource: MutableList<MessageInfo> = mutableListOf() // 数据源

    fun getDataSource(): List<MessageInfo> {
        return mDataSource
    }

    /**
     * 收到消息通知改变数据
     * type：0 刷新全部，1/2 头部插入，3 尾部追加，4 更新单条
     */
    private fun notifyDataSourceChanged(type: Int, value: Int) {
        // Each type maps to RecyclerView notifications. For example, appending 1 message to 3
        // gives size 4, then a range insert at 5 and a full refresh; type 4 with value 2 refreshes
        // position 3.
        run {
            mLoading = false
            when (type) {
                0 -> {

                    notifyDataSetChanged()
                    mRecycleView?.scrollToPosition(0)
                }
                // A value of 0 refreshes only position 0, which is the header when no messages are
                // held.
                1, 2 -> if (value == 0) {
                    notifyItemChanged(0)
                } else {
                    if (itemCount > value) {
                        notifyItemRangeInserted(0, value)
                    } else {
                        notifyItemRangeInserted(0, value)
                    }
                }
                3 -> {

                    notifyItemRangeInserted(mDataSource.size + 1, value)
                    notifyDataSetChanged()
                    if (mRecycleView != null) {

                        mRecycleView!!.scrollToPosition(0)
                    }
                }
                4 -> notifyItemChanged(value + 1)
            }
        }

    }

    /**
     * 检查此消息是否已经在数据源中
     */
    private fun checkExist(msg: MessageInfo?): Boolean {
        // A null message never counts as a duplicate.
        if (msg == null) {
            return false
        }
        try {
            val curMsgId = msg.id
            for (i in mDataSource.indices) {
                // Two messages match only if id, msgTime, seq, msgType and the string form of
                // extra are all equal; a message with the same id but a different seq is still
                // added.
                if (mDataSource[i].id == curMsgId && mDataSource[i].msgTime == msg.msgTime && mDataSource[i].seq == msg.seq && mDataSource[i].msgType == msg.msgType && TextUtils.equals(StrUtil.toStr(mDataSource[i].extra), StrUtil.toStr(msg.extra))) {
                    return true
                }
            }
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * 添加单个消息到数据源尾部，已存在时返回true，否则返回添加结果
     */
    fun addMessageInfo(msg: MessageInfo?): Boolean {
        // Null adds nothing but still triggers a notification and returns true.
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
     * 添加一组消息，front为true时添加到头部，否则添加到尾部
     */
    fun addMessageList(msgs: List<MessageInfo>, front: Boolean): Boolean {
        val filterList = ArrayList<MessageInfo>()
        // Only messages already held are checked, so two equal entries inside msgs both pass the
        // filter.
        for (info in msgs) {
            if (checkExist(info)) {
                continue
            }
            filterList.add(info)
        }

        return if (front) {
            // Even when every message was filtered out, a notification is still sent with a count
            // of 0.
            val addAll = mDataSource.addAll(0, filterList)
            notifyDataSourceChanged(2, filterList.size)
            addAll
        } else {
            val addAll = mDataSource.addAll(filterList)
            notifyDataSourceChanged(3, filterList.size)
            addAll
        }

    }

    //添加历史消息到头部
    fun addMessageFontInfo(msg: MessageInfo) {
        if (checkExist(msg)) {
            return
        }
        // Notified at once, like the other adds.
        mDataSource.add(0, msg)
        notifyItemRangeInserted(0, 1)
        mRecycleView?.scrollToPosition(0)
    }


    /**
     * A null list empties the held messages; a non-null list is adopted as is, so later changes
     * the caller makes to it reach the adapter. The value passed is ignored by type 0.
     */
    fun addAllMessageInfoList(list: ArrayList<MessageInfo>?) {
        if (list == null) {
            mDataSource.clear()
        } else {
            mDataSource = list
        }
        notifyDataSourceChanged(0, itemCount)
    }

    /**
     * 撤销消息
     */
    fun updateMessageRevoked(msgID: String) {
        // The loop does not stop at the first match, so every entry with this id is marked and
        // refreshed.
        for (i in 0 until mDataSource.size) {
            val msg = mDataSource[i]
            if (msg.id == msgID) {
                // 标记为已撤回
                msg.msgType = 80
                msg.status = MessageType.MSG_STATUS_REVOKE
                notifyItemChanged(i)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflates with the application context rather than the parent's context.
        val inflater = LayoutInflater.from(BaseApplication.instance)

        // Only the header type gets its own layout; every message type, including revoked ones,
        // uses CustomHolder.
        if (viewType == MSG_TYPE_HEADER_VIEW) {
            val view = inflater.inflate(R.layout.message_adapter_content_header, parent, false)
            return HeaderHolder(view)
        }
        val view = inflater.inflate(R.layout.message_adapter_item_content, parent, false)
        return CustomHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = getItem(position)
        val baseHolder = holder as BaseHolder
        // The loading flag must be set before layoutViews, because layoutViews reads it to size
        // the header.
        if (getItemViewType(position) == MSG_TYPE_HEADER_VIEW) {
            val headerHolder = baseHolder as HeaderHolder?
            headerHolder!!.setLoadingStatus(mLoading)
        }
        baseHolder.layoutViews(msg, position)

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the adapter is attached to any RecyclerView other than a MessLayout;
        // the cache size of 5 replaces the 0 set in MessLayout's init.
        mRecycleView = recyclerView as MessLayout
        mRecycleView?.setItemViewCacheSize(5)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clears the content frame's background so a reused row does not keep an earlier message's
        // background.
        if (holder is ContentHolder) {
            val msgContentFrame = holder.msgContentFrame
            msgContentFrame?.background = null
        }
    }

    override fun getItemCount(): Int {
        //Header
        return mDataSource.size + 1
    }

    private fun getItem(position: Int): MessageInfo? {
        // The header sits at position size, after all messages. With 3 messages, positions 0–2
        // return messages and position 3 returns null.
        return if (position != mDataSource.size && mDataSource.size != 0) {
            mDataSource[position]
        } else null

    }

    override fun getItemViewType(position: Int): Int {
        //Header
        if (position == mDataSource.size) {
            return MSG_TYPE_HEADER_VIEW
        }
        val msg = getItem(position)
        return msg!!.msgType

    }


    companion object {

        /**
         * Message rows use their msgType as the view type, and this value marks the header in
         * onCreateViewHolder and onBindViewHolder.
         */
        const val MSG_TYPE_HEADER_VIEW = -99
    }

}
