package com.selvovel.healthlittle.im.session

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 会话标记（标记未读）和单聊/群聊未读数的订阅
 */
object ConversationMarkImpl {

    private val c2cFilter = V2TIMConversationListFilter().apply {
        conversationType = V2TIMConversation.V2TIM_C2C
    }
    private val groupFilter = V2TIMConversationListFilter().apply {
        conversationType = V2TIMConversation.V2TIM_GROUP
    }

    // 标记为未读的会话id
    private val markUnreadIds = HashSet<String>()

    /**
     * sdk初始化后订阅单聊、群聊的未读数，变化时回调 onUnreadMessageCountChangedByFilter
     */
    fun sdkInitPrepare() {
        V2TIMManager.getConversationManager().subscribeUnreadMessageCountByFilter(c2cFilter)
        V2TIMManager.getConversationManager().subscribeUnreadMessageCountByFilter(groupFilter)
    }

    /**
     * 登陆成功：拉取当前未读数和标记未读的会话
     */
    fun onImLoginSuccess() {
        V2TIMManager.getConversationManager().getUnreadMessageCountByFilter(c2cFilter,
            object : V2TIMValueCallback<Long> {
                override fun onSuccess(count: Long) {
                    ConversationImpl.c2cUnreadCountChanged(count)
                }

                override fun onError(code: Int, desc: String?) {}
            })
        V2TIMManager.getConversationManager().getUnreadMessageCountByFilter(groupFilter,
            object : V2TIMValueCallback<Long> {
                override fun onSuccess(count: Long) {
                    ConversationImpl.groupUnreadCountChanged(count)
                }

                override fun onError(code: Int, desc: String?) {}
            })
        val markFilter = V2TIMConversationListFilter()
        markFilter.markType = V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD
        V2TIMManager.getConversationManager().getConversationListByFilter(markFilter, 0, 100,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    markUnreadIds.clear()
                    result.conversationList?.forEach { markUnreadIds.add(it.conversationID) }
                    ConversationImpl.totalUnreadCountChanged()
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }

    fun onImLogout() {
        markUnreadIds.clear()
    }

    fun isMarkUnread(conversationId: String): Boolean = markUnreadIds.contains(conversationId)

    fun markUnreadIds(): Set<String> = markUnreadIds

    /**
     * 会话变化时同步标记
     */
    fun onConversationMark(conversationId: String, isMarkUnread: Boolean) {
        if (isMarkUnread) markUnreadIds.add(conversationId) else markUnreadIds.remove(conversationId)
    }

    /**
     * 标记未读 / 取消标记
     */
    fun markUnread(conversationId: String, mark: Boolean) {
        V2TIMManager.getConversationManager().markConversation(arrayListOf(conversationId),
            V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD, mark,
            object : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
                override fun onSuccess(results: List<V2TIMConversationOperationResult>) {
                    if (results.any { it.resultCode == 0 }) {
                        onConversationMark(conversationId, mark)
                        ConversationImpl.totalUnreadCountChanged()
                    }
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }
}
