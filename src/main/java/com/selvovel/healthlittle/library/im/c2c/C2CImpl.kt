/*
 * Keeps one shared chat adapter and the paging state for a one-to-one conversation, and feeds it
 * messages from the IM SDK. Every entry point returns early while no adapter is bound, so callers
 * bind one first. loadChatMessages pages history with a message cursor, and onNewMessage pushes
 * live messages to the front. destroyChat clears the state and bumps a version, so replies to
 * requests made before the reset are dropped.
 */
package com.selvovel.healthlittle.library.im.c2c

import android.text.TextUtils
import com.selvovel.healthlittle.library.im.c2c.adapter.C2CChatAdapter
import com.selvovel.healthlittle.library.im.group.model.ChatInfo
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.im.util.MessageUnreadCountUtil
import com.selvovel.healthlittle.library.im.util.ParseMessageUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

object C2CImpl {

    private var c2CChatAdapter: C2CChatAdapter? = null

    fun getC2CChatAdapter(): C2CChatAdapter? {
        return c2CChatAdapter
    }

    /**
     * Unlike bindAdapter, this swaps the adapter without resetting the cursor, the flags or the
     * version.
     */
    fun setC2CChatAdapter(c2CChatAdapter: C2CChatAdapter?) {
        this.c2CChatAdapter = c2CChatAdapter
    }

    /**
     * mIsMore turns false once a page comes back short; mIsLoading blocks a second request while
     * one is in flight.
     */
    internal var mIsMore = true
    internal var mIsLoading = false
    /**
     * Cursor for the next history request; destroyChat clears it so the next load starts over.
     */
    private var mLastMessage: V2TIMMessage? = null
    /**
     * Generation counter that destroyChat increments; load callbacks compare it with the value
     * captured at request time.
     */
    private var mChatVersion = 0

    fun bindAdapter(c2CChatAdapter: C2CChatAdapter?) {
        destroyChat()
        this.c2CChatAdapter = c2CChatAdapter
    }


    fun destroyChat() {
        c2CChatAdapter = null
        mIsMore = true
        mIsLoading = false
        mLastMessage = null
        mChatVersion++
    }

    /*
        新消息来临
     */
    fun onNewMessage(msg: MessageInfo) {
        // Messages that arrive with no adapter bound, or with an empty userID, are dropped.
        if (!safetyCall()) {
            return
        }
        if (TextUtils.isEmpty(msg.userID)) {
            return
        }
        // The adapter inserts the message at index 0 and skips it if an identical one is already
        // stored.
        c2CChatAdapter?.addMessageFontInfo(msg)
        //清楚未读消息
        MessageUnreadCountUtil.cleanSysMsgUnreadCount()
    }

    fun loadChatMessages(mChatInfo: ChatInfo,callBack:C2CChatCallBack ) {
        if (!safetyCall() || mIsLoading) {
            return
        }
        mIsLoading = true
        // When the previous page was short, no request is made: a null message makes the adapter
        // rebind its header to end the loading state, and the callback gets null.
        if (!mIsMore) {
            c2CChatAdapter?.addMessageInfo(null)

            callBack.onSuccess(null)
            mIsLoading = false
            return
        }

        // The last-message cursor is the oldest message of the previous page, so each call asks
        // for the next 100 older messages. Repeats are filtered out by the adapter's duplicate check.
        val requestVersion = mChatVersion
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            mChatInfo.id, 100, mLastMessage, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(code: Int, desc: String) {
                    mIsLoading = false
                    callBack.onError("")
                }

                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                    // This result belongs to a request made before a destroyChat or bindAdapter
                    // call, so it is ignored and mIsLoading stays as destroyChat left it.
                    if (requestVersion != mChatVersion) {
                        return
                    }
                    mIsLoading = false
                    if (v2TIMMessages.isNotEmpty()) {
                        mLastMessage = v2TIMMessages[v2TIMMessages.size - 1]
                    }
                    MessageUnreadCountUtil.cleanSysMsgUnreadCount()

                    // The page size matches the requested count; e.g. 37 results set mIsMore to
                    // false, so the next call takes the early no-more path.
                    if (v2TIMMessages.size < 100) {
                        mIsMore = false
                    }

                    val v2TIMMessagesTemp = ArrayList(v2TIMMessages)
                    val list = ArrayList<MessageInfo>()
                    // Messages the parser returns null for are skipped, so the list can be shorter
                    // than the page.
                    for (v2TIMMessage in v2TIMMessagesTemp) {
                        val info = ParseMessageUtil.parseV2TIMMessage(v2TIMMessage)
                        if (info != null) {
                            list.add(info)
                        }
                    }
                    c2CChatAdapter?.addMessageList(list, true)
                    callBack.onSuccess(list)
                }
            })
    }


    /**
     * c2c聊天回调
     */
    interface C2CChatCallBack {
        fun onError(error: String)
        fun onSuccess(list: ArrayList<MessageInfo>?)
    }

    private fun safetyCall(): Boolean {
        return c2CChatAdapter != null
    }
}
