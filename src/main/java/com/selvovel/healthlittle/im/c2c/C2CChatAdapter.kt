/*
 * Backs a chat RecyclerView with a list of MessageInfo plus one extra header row that sits after
 * the last message, at position mDataSource.size. The public add and update methods change
 * mDataSource first and then call notifyDataSourceChanged with a type code that picks which
 * RecyclerView notifications fire. Single and batch adds first check checkExist, so a message
 * whose id, uniqueId and extra match a stored one is not added again. The header row shows a
 * loading state that the first notification turns off.
 */
package com.selvovel.healthlittle.im.c2c

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.im.c2c.holder.ContentHolder
import com.selvovel.healthlittle.im.c2c.holder.CustomHolder
import com.selvovel.healthlittle.im.c2c.holder.HeaderHolder
import com.selvovel.healthlittle.im.c2c.holder.MessLayout
import com.selvovel.healthlittle.im.c2c.holder.base.BaseHolder
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.utils.BackgroundTasks

class C2CChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from onAttachedToRecyclerView and used to scroll back to position 0 after full
     * refreshes.
     */
    private var mRecycleView: MessLayout? = null
    private var mLoading = true
    /**
     * Position i in the adapter is mDataSource[i] for every i below size, and position size is the
     * header.
     */
    private var mDataSource = ArrayList<MessageInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflater comes from the application instance rather than from the parent's context.
        val inflater =
            LayoutInflater.from(BaseApplication.instance)
        // Every message type other than the header uses the same item layout and a CustomHolder.
        return if (viewType == MSG_TYPE_HEADER_VIEW) {
            val view = inflater.inflate(
                R.layout.message_adapter_content_header,
                parent,
                false
            )
            HeaderHolder(view)
        } else {
            val view =
                inflater.inflate(R.layout.message_adapter_item_content, parent, false)
            CustomHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // For the header row this is null, and that null is passed on to layoutViews.
        val messageInfo = getItem(position)
        val baseHolder = holder as BaseHolder
        if (getItemViewType(position) == MSG_TYPE_HEADER_VIEW) {
            val headerHolder = baseHolder as HeaderHolder
            // mLoading stays true until the first data notification runs.
            headerHolder.setLoadingStatus(mLoading)
        }
        baseHolder.layoutViews(messageInfo, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the RecyclerView is not a MessLayout.
        mRecycleView = recyclerView as MessLayout?
        if (mRecycleView != null) {
            // Keeps up to five off-screen item views cached so they can come back without being
            // bound again.
            mRecycleView?.setItemViewCacheSize(5)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ContentHolder) {
            val contentHolder = holder
            // Clears the content frame's background so the next message bound to this holder does
            // not keep the old one.
            contentHolder.msgContentFrame?.background = null
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the header row, so an empty list still shows one row.
        return mDataSource.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == mDataSource.size) {
            return MSG_TYPE_HEADER_VIEW
        }
        // Reached only for positions below size, where the list is not empty, so getItem does not
        // return null here.
        val messageInfo = getItem(position)!!
        return messageInfo.msgType
    }

    fun updateMessageRevoked(msgID: String) {
        var i = 0
        val size = mDataSource.size
        // Does not stop at the first match, so every stored copy with this id is changed.
        while (i < size) {
            val messageInfo = mDataSource[i]
            if (messageInfo.id == msgID) {
                // Mark the message as revoked
                messageInfo.msgType = 275
                messageInfo.status = 275
                notifyItemChanged(i)
            }
            i++
        }
    }

    fun addMessageFontInfo(msg: MessageInfo) {
        if (!checkExist(msg)) {
            // Inserts at index 0, so every existing message and the header move down one position.
            mDataSource.add(0, msg)
            notifyItemRangeInserted(0, 1)
        }
    }

    fun getDataSource(): List<MessageInfo> {
        return mDataSource
    }

    fun addAllMessageInfoList(messageInfo: ArrayList<MessageInfo>?) {
        if (messageInfo == null) {
            mDataSource.clear()
        } else {
            // Takes the caller's list by reference, so later changes the caller makes to it also
            // change the adapter's data.
            mDataSource = messageInfo
        }
        // Type 0 refreshes everything and scrolls to 0, so the count passed here is not used.
        notifyDataSourceChanged(0, itemCount)
    }

    fun addMessageList(msgs: List<MessageInfo>, front: Boolean): Boolean {
        var result = false
        val _msgs = ArrayList<MessageInfo>()
        for (i in msgs.indices) {
            val info = msgs[i]
            // Checks only against data already stored, not against earlier items in the same
            // batch.
            if (checkExist(info)) {
                continue
            }
            _msgs.add(info)
        }
        if (front) {
            // For example, 3 incoming messages with 1 already stored insert 2 at index 0 and
            // notify positions 0 to 1; with nothing left, the header row is refreshed instead.
            result = mDataSource.addAll(0, _msgs)
            notifyDataSourceChanged(2, _msgs.size)
        } else {
            result = mDataSource.addAll(_msgs)
            notifyDataSourceChanged(3, _msgs.size)
        }
        // False when every message was filtered out, since addAll on an empty list changes
        // nothing.
        return result
    }

    fun addMessageInfo(msg: MessageInfo?): Boolean {
        if (msg == null) {
            // A null message adds nothing. It refreshes the header row and ends the loading state.
            notifyDataSourceChanged(1, 0)
            return true
        }

        //Prevent duplicate additions
        val result: Boolean
        if (checkExist(msg)) {
            return true
        }
        // Appends at the end, just before the header row.
        result = mDataSource.add(msg)
        notifyDataSourceChanged(3, 1)
        return result
    }

    private fun notifyDataSourceChanged(type: Int, value: Int) {
        // Every notification runs at once, right after the data change it reports. Any
        // notification turns mLoading off.
        run {
            mLoading = false
            when (type) {
                0 -> {
                    notifyDataSetChanged()
                    mRecycleView?.scrollToPosition(0)
                }
                // With no new rows only the header row at position size is refreshed, for example
                // to show that loading has stopped.
                1, 2 -> if (value == 0) {
                    notifyItemChanged(mDataSource.size)
                } else {
                    if (itemCount > value) {
                        notifyItemRangeInserted(0, value)
                    } else {
                        notifyItemRangeInserted(0, value)
                    }
                }
                3 -> {
                    // Reports the range after the header, then refreshes the whole list anyway and
                    // scrolls to 0.
                    notifyItemRangeInserted(mDataSource.size + 1, value)
                    notifyDataSetChanged()
                    mRecycleView?.scrollToPosition(0)
                }
                4 -> {
                    // Value is read as a data index and shifted by one to get the adapter
                    // position.
                    notifyItemChanged(value + 1)
                }
                5 -> { // Delete a certain piece of data
                    // Removes at value + 1 and then refreshes the whole list and scrolls back to
                    // 0.
                    notifyItemRemoved(value + 1)
                    notifyDataSetChanged()
                    mRecycleView?.scrollToPosition(0)
                }
            }
        }
    }

    private fun checkExist(msg: MessageInfo?): Boolean {
        if (msg != null) {
            val id = msg.id
            // Scans from the last item down to index 0 and stops at the first match.
            var i = mDataSource.size
            while (--i >= 0) {
                //Prevent a message from being inserted twice
                if (mDataSource[i].id == id
                    && mDataSource[i].uniqueId == msg.uniqueId
                    && TextUtils.equals(mDataSource[i].extra.toString(), msg.extra.toString())
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun getItem(position: Int): MessageInfo? {
        // Null for the header position and for any position when the list is empty.
        return if (position == mDataSource.size || mDataSource.size == 0) {
            null
        } else mDataSource[position]
    }

    companion object {
        const val MSG_TYPE_HEADER_VIEW = -99
    }
}
