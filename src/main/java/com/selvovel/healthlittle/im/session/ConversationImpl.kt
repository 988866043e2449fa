package com.selvovel.healthlittle.im.session

import com.selvovel.healthlittle.im.common.ConversationImageMemoryCache
import com.selvovel.healthlittle.im.common.ConversationNameMemoryCache
import com.selvovel.healthlittle.im.interfaces.ConversationPageCallback
import com.selvovel.healthlittle.im.interfaces.ListenerImpl
import com.selvovel.healthlittle.im.session.model.ConversationInfo
import com.selvovel.healthlittle.im.util.ParseConversationUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 会话列表：分页拉取、刷新、删除，以及未读数
 */
object ConversationImpl {

    private const val PAGE_COUNT = 50

    // 已加载的群聊会话，按 orderKey 倒序
    private val conversations = ArrayList<ConversationInfo>()
    private var nextSeq = 0L
    private var isLoading = false
    private var pageCallback: ConversationPageCallback? = null

    private var c2cUnread = 0
    private var groupUnread = 0
    private var totalUnread = 0L

    fun addConversationPageCallback(callback: ConversationPageCallback?) {
        pageCallback = callback
    }

    fun removeConversationPageCallback() {
        pageCallback = null
    }

    fun getConversations(): ArrayList<ConversationInfo> = ArrayList(conversations)

    fun getC2cUnread() = c2cUnread

    /**
     * 分页拉取会话，refresh 为 true 时从头拉取
     */
    fun loadConversation(refresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (refresh) nextSeq = 0
        pageCallback?.onLoadStart()
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_COUNT,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    isLoading = false
                    if (refresh) conversations.clear()
                    mergeConversation(ParseConversationUtil.parseV2TIMConversation(result.conversationList).first)
                    nextSeq = result.nextSeq
                    pageCallback?.onPage(ArrayList(conversations))
                    if (result.isFinished) pageCallback?.onNoMore() else pageCallback?.onEnableMore()
                    pageCallback?.onLoadFinish()
                    totalUnreadCountChanged()
                }

                override fun onError(code: Int, desc: String?) {
                    isLoading = false
                    pageCallback?.onLoadError(code, desc ?: "")
                    pageCallback?.onLoadFinish()
                }
            })
    }

    /**
     * 新会话或会话变化
     */
    fun onRefreshConversation(conversationList: List<V2TIMConversation>) {
        val list = ParseConversationUtil.parseRefreshV2TIMConversation(conversationList).first
        conversationList.forEach {
            ConversationMarkImpl.onConversationMark(it.conversationID,
                it.markList?.contains(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD) == true)
        }
        mergeConversation(list)
        ListenerImpl.updateConversation(ArrayList(conversations))
        totalUnreadCountChanged()
    }

    private fun mergeConversation(list: List<ConversationInfo>) {
        for (info in list) {
            val index = conversations.indexOfFirst { it.id == info.id }
            if (index >= 0) {
                conversations[index] = info
            } else {
                conversations.add(info)
            }
        }
        conversations.sortByDescending { it.orderKey }
    }

    fun c2cUnreadCountChanged(count: Number) {
        c2cUnread = count.toInt()
        ListenerImpl.onC2cUnread(c2cUnread)
    }

    fun groupUnreadCountChanged(count: Number) {
        groupUnread = count.toInt()
        ListenerImpl.onGroupUnread(groupUnread)
    }

    fun totalUnreadCountChanged(count: Long) {
        totalUnread = count
        totalUnreadCountChanged()
    }

    /**
     * 总未读 = sdk未读 + 标记未读且没有未读消息的会话
     */
    fun totalUnreadCountChanged() {
        var total = totalUnread.toInt()
        for (id in ConversationMarkImpl.markUnreadIds()) {
            val info = conversations.firstOrNull { it.conversationId == id }
            if (info == null || info.unRead == 0) total++
        }
        ListenerImpl.onTotalUnreadCount(total)
    }

    /**
     * 删除群会话（被踢出、群解散或用户删除）
     */
    fun deleteConversation(groupID: String) {
        conversations.removeAll { it.id == groupID }
        ConversationNameMemoryCache.remove(groupID)
        ConversationImageMemoryCache.remove(groupID)
        val conversationId = "group_$groupID"
        ConversationMarkImpl.onConversationMark(conversationId, false)
        V2TIMManager.getConversationManager().deleteConversation(conversationId, object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
        ListenerImpl.onConversationDeleted(groupID)
        totalUnreadCountChanged()
    }
}
