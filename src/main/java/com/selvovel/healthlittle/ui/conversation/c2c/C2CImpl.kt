/*
 * Keeps the state of one one-to-one chat at a time in a single shared object: the bound list
 * adapter, the open chat's id, and a paging cursor over its message history. bindAdapter must come
 * first, because loadChatMessages and onNewMessage do nothing while no adapter is bound.
 * loadChatMessages asks the IM SDK for pages of up to 100 older messages, parses them into
 * MessageInfo, and hands them to both the adapter and the caller's callback. onNewMessage appends
 * live messages for the open chat. destroyChat resets every field, so a later bind starts from the
 * newest history again.
 */
package com.selvovel.healthlittle.ui.conversation.c2c

import android.text.TextUtils
import com.selvovel.healthlittle.im.util.ConversationMessageUtil
import com.selvovel.healthlittle.im.util.ParseMessageUtil
import com.selvovel.healthlittle.ui.conversation.c2c.adapter.C2CChatAdapter
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

object C2CImpl {

    /**
     * Blocks overlapping history requests; it is set before the SDK call and cleared on every exit
     * path, including both SDK callbacks.
     */
    private var mIsLoading = false

    /**
     * Stays true until a page comes back with fewer than 100 messages; after that, loads no longer
     * query the SDK.
     */
    private var mIsMore = true

    /**
     * Paging cursor holding the last message of the previous page; it is null for the first
     * request after a reset.
     */
    private var mLastMessage: V2TIMMessage? = null

    /**
     * Written only by loadChatMessages, so onNewMessage drops every message until the first load
     * has run.
     */
    private var mChatId: String? = null

    var c2CChatAdapter: C2CChatAdapter? = null

    fun bindAdapter(adapter: C2CChatAdapter?) {
        // Resets the paging state before attaching, so a newly bound adapter never continues
        // another chat's cursor.
        destroyChat()
        c2CChatAdapter = adapter

    }

    fun destroyChat() {
        c2CChatAdapter = null
        mIsLoading =false
        mIsMore = true
        mLastMessage = null
        mChatId = null

    }
    fun onNewMessage(msg: MessageInfo) {
        // With no adapter bound (before bindAdapter or after destroyChat), incoming messages are
        // dropped, and so are those of other users than the open chat's.
        if (!safetyCall()) {
            return
        }
        if (TextUtils.isEmpty(msg.userID) || msg.userID != mChatId) {
            return
        }

            c2CChatAdapter?.addMessageFontInfo(msg)
            ConversationMessageUtil.cleanSysMsgUnreadCount()

    }


    interface C2CChatCallBack {
        fun onSuccess(list: ArrayList<MessageInfo> ?)

        fun onError( error: String)
    }

     fun loadChatMessages(mChatInfo: ChatInfo , callBack: C2CChatCallBack) {

        if (!safetyCall()) {
            return;
        }
        // Set before the loading check, so even a call skipped as a duplicate still changes which
        // sender's live messages are accepted.
        mChatId = mChatInfo.id
        if (mIsLoading) {
            return
        }
        mIsLoading = true
        if (!mIsMore ) {
            // When history is exhausted, the adapter and the caller both receive null instead of a
            // list.
            c2CChatAdapter?.addMessageInfo(null)
            callBack.onSuccess(null)
            mIsLoading = false
            return
        }
        // The count of 100 must match the threshold below, or mIsMore would end paging too early
        // or never.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            mChatInfo.id, 100, mLastMessage, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(code: Int, desc: String) {
                    mIsLoading = false

                    // The SDK code and description are discarded, so callers only ever see an
                    // empty error string.
                    callBack.onError("")

                }

                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                    mIsLoading = false
                    ConversationMessageUtil.cleanSysMsgUnreadCount()
                    // A page shorter than the requested count means there is no older history
                    if (v2TIMMessages.size < 100) {
                        mIsMore = false
                    }

                    // An empty page leaves the cursor unchanged, and mIsMore is already false
                    // because 0 < 100.
                    v2TIMMessages.lastOrNull()?.let { mLastMessage = it }
                    val list = ArrayList<V2TIMMessage>(v2TIMMessages)
                    val messageInfos = ArrayList<MessageInfo>()

                    var messageInfo: MessageInfo? = null
                    var i = 0
                    while (i < list.size) {
                        messageInfo = ParseMessageUtil.parseV2TIMMessage(
                             list.get(i)
                        )
                        // Messages that parse to null are skipped. For example, 100 fetched with 3
                        // unparsable gives 97 delivered, while mIsMore stays true because the
                        // check uses the raw count.
                        if (messageInfo != null) {
                            messageInfos.add(messageInfo)
                        }
                        i++
                    }

                    c2CChatAdapter?.addMessageList(messageInfos, true)
                    callBack.onSuccess(messageInfos)
                }
            })
    }

    /**
     * Returns true only while an adapter is bound.
     */
    private fun safetyCall(): Boolean {
        if (c2CChatAdapter == null) {
            return false
        }
        return true
    }

}
