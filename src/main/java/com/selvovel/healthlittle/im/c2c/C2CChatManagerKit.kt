/*
 * Keeps one shared instance that listens to the IM SDK for new messages and to
 * MessageRevokedManagerKit for revocations, and sends both to the attached C2CChatAdapter.
 * loadChatMessages pages history 100 messages at a time. It uses mLastMsg as the cursor for the
 * next page, mIsMore to stop once a short page arrives, and mIsLoading to drop calls while a
 * request is in flight. Every entry point returns early until setC2CChatAdapter has supplied an
 * adapter. destroyChat resets the paging state and detaches the adapter, so a new chat needs
 * destroyChat and then setC2CChatAdapter before loading.
 */
package com.selvovel.healthlittle.im.c2c

import android.text.TextUtils

import com.selvovel.healthlittle.im.modules.ChatInfo
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.im.revoked.MessageRevokedManagerKit
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class C2CChatManagerKit : V2TIMAdvancedMsgListener, MessageRevokedManagerKit.MessageRevokeHandler {
    private var c2CChatAdapter: C2CChatAdapter? = null
    private var mIsLoading = false
    /**
     * Stays false once a page of fewer than 100 messages arrives, until destroyChat resets it.
     */
    private var mIsMore = true
    private var mCurrentChatInfo: ChatInfo? = null
    /**
     * Cursor passed to the next history request; null asks for the first page.
     */
    private var mLastMsg: V2TIMMessage? = null

    /**
     * Private, so the object comes only from instance; it resets its fields and then registers
     * itself with both listeners.
     */
    private constructor() : super() {
        destroyChat()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this)
        MessageRevokedManagerKit.getInstance().addHandler(this)
    }

    fun setC2CChatAdapter(c2CChatAdapter: C2CChatAdapter?) {
        this.c2CChatAdapter = c2CChatAdapter
    }

    fun destroyChat() {
        // Without an adapter, safetyCall makes every listener callback and load return at once.
        c2CChatAdapter = null
        mIsMore = true
        mIsLoading = false
        mCurrentChatInfo = null
        mLastMsg = null
    }

    /**
     * Receive new message callback
     * @param msg The received message.
     */
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        if (!safetyCall()) {
            return
        }
        val info = MessageInfoUtil.TIMMessage2GroupMessageInfo(msg) ?: return
        // Only messages from the open chat's user are shown; conversion happens first but the
        // result is discarded.
        if (TextUtils.isEmpty(msg.userID) || msg.userID != mCurrentChatInfo?.id) {
            return
        }
        // The message is marked read and put at the front of the list, and then the conversation's
        // unread count is cleared with errors ignored.
        info.isRead = true
        c2CChatAdapter?.addMessageFontInfo(info)
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            "c2c_" + msg.userID, 0, 0,
            object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String) {}
            })
    }

    fun loadChatMessages(mChatInfo: ChatInfo, callBack: C2CChatCallBack) {
        if (!safetyCall()) {
            return
        }
        // A second call while a request is still pending is dropped, not queued.
        if (mIsLoading) {
            return
        }
        mIsLoading = true
        mCurrentChatInfo = mChatInfo
        // Once paging is done, the null add refreshes the header row and the callback gets null
        // instead of a list.
        if (!mIsMore) {
            c2CChatAdapter?.addMessageInfo(null)
            callBack.onSuccess(null)
            mIsLoading = false
            return
        }
        // Each request asks for up to 100 messages older than the last one already loaded.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            mChatInfo.id, 100, mLastMsg,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                    mIsLoading = false
                    V2TIMManager.getConversationManager()
                        .cleanConversationUnreadMessageCount(
                            "c2c_" + mChatInfo.id,
                            0,
                            0,
                            object : V2TIMCallback {
                                override fun onSuccess() {}
                                override fun onError(code: Int, desc: String) {}
                            })

                    if (v2TIMMessages.isNotEmpty()) {
                        // The last element of this page becomes the cursor for the next request.
                        mLastMsg = v2TIMMessages[v2TIMMessages.size - 1]
                    }
                    //没有数据了
                    if (v2TIMMessages.size < 100) {
                        // For example, a page of 37 messages sets this, so the next load takes the
                        // branch above without asking the server.
                        mIsMore = false
                    }
                    val timMessages =
                        ArrayList(v2TIMMessages)
                    val messageInfos =
                        ArrayList<MessageInfo>()
                    for (i in timMessages.indices) {
                        val info =
                            MessageInfoUtil.TIMMessage2GroupMessageInfo(
                                timMessages[i]
                            ) ?: continue
                        messageInfos.add(info)
                    }
                    // The page goes to the front of the adapter list, with duplicates of stored
                    // messages filtered out.
                    c2CChatAdapter?.addMessageList(messageInfos, true)
                    callBack.onSuccess(messageInfos)
                }

                override fun onError(code: Int, desc: String) {
                    // mIsMore and mLastMsg are left unchanged, so a later call retries the same
                    // page.
                    mIsLoading = false
                    callBack.onError("")
                }
            })
    }

    override fun handleInvoke(msgID: String) {
        if (!safetyCall()) {
            return
        }
        // Every stored message with this id is changed by the adapter.
        c2CChatAdapter?.updateMessageRevoked(msgID)
    }

    private fun safetyCall(): Boolean {
        // True only while an adapter is set.
        return if (c2CChatAdapter != null) {
            true
        } else false
    }

    interface C2CChatCallBack {
        fun onError(error: String?)
        fun onSuccess(data: ArrayList<MessageInfo>?)
    }

    companion object {
        private var mKit: C2CChatManagerKit? = null
        val instance: C2CChatManagerKit?
            get() {
                // The first access builds the instance, which registers it with the SDK and the
                // revoke manager; later accesses return that same object.
                if (mKit == null) {
                    mKit =
                        C2CChatManagerKit()
                }
                return mKit
            }
    }
}
