/*
 * Backs a RecyclerView of chat messages with a mutable list plus one extra header row placed after
 * the last message. Insert methods filter duplicates through checkExist, change the list, then go
 * through notifyDataSourceChanged. That method also clears the loading flag that the header shows
 * when it is bound. Each row's view type comes from its message's msgType, and the header uses a
 * reserved negative type.
 */
package com.selvovel.healthlittle.library.im.c2c.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.library.im.c2c.holder.ContentHolder
import com.selvovel.healthlittle.library.im.c2c.holder.CustomHolder
import com.selvovel.healthlittle.library.im.c2c.holder.HeaderHolder
import com.selvovel.healthlittle.library.im.c2c.holder.MessLayout
import com.selvovel.healthlittle.library.im.c2c.holder.base.BaseHolder
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil

class C2CChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Front inserts go to index 0; the header's adapter position always equals this list's size.
     */
    private var mDataSource: MutableList<MessageInfo> = ArrayList()
    private var mRecycleView: MessLayout? = null
    /**
     * Starts true so the header shows loading until the first notifyDataSourceChanged call.
     */
    private var mLoading = true


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(BaseApplication.instance)
        if (viewType == MSG_TYPE_HEADER_VIEW) {
            val view = inflater.inflate(R.layout.message_adapter_content_header, parent, false)
            return HeaderHolder(view)
        }
        val view = inflater.inflate(R.layout.message_adapter_item_content, parent, false)
        return CustomHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For the header position getItem returns null, so layoutViews receives null there after
        // the loading status is set.
        val messageInfo = getItem(position)
        val baseHolder = holder as BaseHolder
        if (getItemViewType(position) == MSG_TYPE_HEADER_VIEW) {
            (baseHolder as HeaderHolder).setLoadingStatus(mLoading)
        }
        baseHolder.layoutViews(messageInfo, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Requires the RecyclerView to be a MessLayout, because this cast throws otherwise; the
        // reference is kept for scrolling after inserts.
        mRecycleView = recyclerView as MessLayout
        if (mRecycleView != null) {
            mRecycleView!!.setItemViewCacheSize(5)
        }
    }

    override fun onViewRecycled(holder1: RecyclerView.ViewHolder) {
        // Only content holders are reset, by clearing the message frame background before the view
        // is reused.
        val holder = holder1 as? ContentHolder
        if (holder != null) {
            holder.getMsgContentFrame()?.setBackground(null)
        }
    }


    /**
     * 获取当前消息的数目（含头部）
     */
    override fun getItemCount(): Int {
        // e.g. three messages give four rows, with the header at position 3.
        return mDataSource.size + 1
    }

    /**
     * 获取指定位置控件的类型
     */
    override fun getItemViewType(position: Int): Int {
        if (position == mDataSource.size) {
            return MSG_TYPE_HEADER_VIEW
        }
        val info = getItem(position)
        // Every non-header position within itemCount has a message, so the non-null assertion
        // holds there.
        return info!!.msgType
    }

    fun updateMessageRevoked(msgID: String) {//更新消息撤回
        var i = 0
        val size = mDataSource.size
        // Scans the whole list, so every message with that id is updated; changing msgType also
        // changes its view type on the next bind.
        while (i < size) {
            val messageInfo = mDataSource[i]
            if (messageInfo.id == msgID) {
                messageInfo.msgType = 80
                messageInfo.status = 80
                notifyItemChanged(i)
            }
            i++
        }
    }

    fun addMessageFontInfo(messageInfo: MessageInfo) {
        val checkExist = checkExist(messageInfo)
        if (!checkExist) {
            // The new message goes to index 0 and the view scrolls there so it stays visible.
            mDataSource.add(0, messageInfo)
            notifyItemRangeInserted(0, 1)
            if (mRecycleView != null) {
                mRecycleView!!.scrollToPosition(0)
            }
        }
    }
    /**
     * Returns the live backing list, not a copy.
     */
    fun getDataSource()=  mDataSource

    fun addAllMessageInfoList(dataSources: ArrayList<MessageInfo>?) {
        if (dataSources == null) {
            mDataSource.clear()
        } else
            mDataSource = dataSources
        notifyDataSourceChanged(0, itemCount)

    }

    fun addMessageList(msgs: List<MessageInfo>, front: Boolean): Boolean {
        // 只保留尚未存在的消息
        val list = ArrayList<MessageInfo>()
        var flag = false
        for (messageInfo in msgs) {
            // Duplicates are checked only against stored messages, not against others in the same
            // batch.
            val checkExist = checkExist(messageInfo)
            if (checkExist) {
                continue
            }
            list.add(messageInfo)
        }
        if (front) {
            // addAll returns false when the filtered list is empty, e.g. when every incoming
            // message was a duplicate.
            flag = mDataSource.addAll(0, list)
            notifyDataSourceChanged(2, list.size)
        } else {
            flag = mDataSource.addAll(list)
            notifyDataSourceChanged(3, list.size)
        }
        return flag
    }

    fun addMessageInfo(messageInfo: MessageInfo?): Boolean {
        // A null message inserts nothing and only rebinds the header through type 1 with zero
        // adds.
        if (messageInfo == null) {
            notifyDataSourceChanged(1, 0)
            return true
        }
        val checkExist = checkExist(messageInfo)
        // A duplicate reports true even though nothing is added.
        if (checkExist) return true
        val flag = mDataSource.add(messageInfo)
        notifyDataSourceChanged(3, 1)
        return flag
    }

    // type: 0 全部刷新，1/2 插入到前面，3 追加到后面，4 更新单条
    private fun notifyDataSourceChanged(type: Int, adds: Int) {
        run {
            mLoading = false
            when (type) {
                0 -> {
                    notifyDataSetChanged()
                    if (mRecycleView != null) {
                        mRecycleView!!.scrollToPosition(0)
                    }
                }
                1, 2 -> {
                    if (adds == 0) {
                        // Position mDataSource.size is the header, so this rebinds it with
                        // mLoading now false.
                        notifyItemChanged(mDataSource.size) // 去除头部刷新
                        return@run
                    }
                    if (itemCount > adds) {  //是否首次获取List
                        notifyItemRangeInserted(0, adds)
                    } else {
                        notifyItemRangeInserted(0, adds)
                    }

                }
                3 -> {
                    // The range insert is followed by a full refresh and a scroll to position 0.
                    notifyItemRangeInserted(mDataSource.size + 1, adds)
                    notifyDataSetChanged()
                    if (mRecycleView != null) {
                        mRecycleView!!.scrollToPosition(0)
                    }
                }
                // Here adds is read as a data index, and position adds + 1 is refreshed.
                4 -> notifyItemChanged(adds + 1)
            }
        }
    }

    private fun checkExist(messageInfo: MessageInfo?): Boolean {
        try {
            // A null argument throws here and the exception is caught, so checkExist returns false
            // for it.
            val elemId = messageInfo!!.id
            for (i in mDataSource.indices) {
                // Two messages count as the same only if id, time, seq, type and the string form
                // of extra all match; the scan is linear, so a 100-message page checked against n
                // stored messages does up to 100·n comparisons.
                if (
                    mDataSource[i].id == elemId &&
                    mDataSource[i].msgTime == messageInfo.msgTime &&
                    mDataSource[i].seq == messageInfo.seq &&
                    mDataSource[i].msgType == messageInfo.msgType &&
                    TextUtils.equals(StrUtil.toStr(mDataSource[i].extra), StrUtil.toStr(messageInfo.extra))
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun getItem(position: Int): MessageInfo? {
        // Returns null for the header position and for an empty list.
        if (position == mDataSource.size || mDataSource.size == 0) {
            return null
        }
        return mDataSource[position]
    }


    companion object {
        /**
         * Reserved view type for the header row.
         */
        const val MSG_TYPE_HEADER_VIEW = -99
    }


}
