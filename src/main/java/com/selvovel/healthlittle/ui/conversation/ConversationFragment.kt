/*
 * Drives the conversation tab. Pages from ConversationImpl and pushes from ListenerImpl both land
 * in setConversations, which replaces allList. refreshList then rebuilds showList, the list the
 * adapter draws, through the all or unread filter. Connection and sync events from MainEventImpl
 * only change the status title, except that a finished sync reloads from the first page. Every
 * callback is registered in initListener and removed in onDestroyView. Because callbacks may still
 * arrive while no view exists, each view access checks _binding first.
 */
package com.selvovel.healthlittle.ui.conversation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseFragment
import com.selvovel.healthlittle.databinding.FragmentConversationBinding
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.im.interfaces.ConversationListener
import com.selvovel.healthlittle.im.interfaces.ConversationPageCallback
import com.selvovel.healthlittle.im.interfaces.ListenerImpl
import com.selvovel.healthlittle.im.session.ConversationImpl
import com.selvovel.healthlittle.im.session.adapter.ConversationAdapter
import com.selvovel.healthlittle.im.session.model.ConversationInfo
import com.selvovel.healthlittle.interfaces.MainEventListener
import com.selvovel.healthlittle.ui.MainEventImpl
import com.selvovel.healthlittle.ui.conversation.c2c.MessageChatActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 消息（首页第4个tab）：搜索、系统消息、全部/未读会话列表
 */
class ConversationFragment : BaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView. Callbacks use _binding or return early
     * instead of calling the binding getter, which throws when the binding is null.
     */
    private var _binding: FragmentConversationBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private var adapter: ConversationAdapter? = null

    // 已加载的全部群聊会话
    private val allList = ArrayList<ConversationInfo>()

    // 列表显示的会话
    private val showList = ArrayList<ConversationInfo>()

    // false 全部，true 只看未读
    private var onlyUnread = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConversationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewCreated() {
        binding.rc.layoutManager = LinearLayoutManager(context)
        // The adapter keeps showList itself, so refreshList must change that list in place rather
        // than assign a new one.
        adapter = ConversationAdapter(R.layout.conversation_adapter, showList)
        binding.rc.adapter = adapter
        binding.all.text = "全部"
        binding.other.text = "未读"
        // Selecting the all tab also runs refreshList, so the empty view shows before any data
        // arrives.
        selectTab(false)
        // While the connection state is 1, the sync state is shown instead. Any other connection
        // state is shown as is, and the empty desc lets the code pick the text.
        showState(if (IMImpl.connectState != 1) IMImpl.connectState else IMImpl.SyncState, "")
        showSystemNum(ConversationImpl.getC2cUnread())
    }

    override fun initListener() {
        binding.rlSearch.setOnClickListener {
            if (ClickUtil.fast()) {
                ArmsUtils.startActivity(ConversationSearchActivity::class.java)
            }
        }
        binding.systemMsg.setOnClickListener {
            if (ClickUtil.fast()) {
                ArmsUtils.startActivity(MessageChatActivity::class.java)
            }
        }
        binding.all.setOnClickListener { selectTab(false) }
        binding.other.setOnClickListener { selectTab(true) }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                ConversationImpl.loadConversation(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ConversationImpl.loadConversation(false)
            }
        })

        ConversationImpl.addConversationPageCallback(object : ConversationPageCallback {
            override fun onLoadStart() {}

            override fun onLoadFinish() {
                // Both finish calls run because the callback does not say whether a refresh or a
                // load-more ended.
                _binding?.refreshLayout?.finishRefresh()
                _binding?.refreshLayout?.finishLoadMore()
            }

            // Each page replaces allList rather than being appended to it.
            override fun onPage(items: ArrayList<ConversationInfo>) {
                setConversations(items)
            }

            override fun onLoadError(code: Int, desc: String) {}

            override fun onEnableMore() {
                _binding?.refreshLayout?.setEnableLoadMore(true)
            }

            override fun onNoMore() {
                _binding?.refreshLayout?.setEnableLoadMore(false)
            }
        })

        ListenerImpl.addConversationListener(object : ConversationListener {
            override fun updateConversation(conversations: ArrayList<ConversationInfo>) {
                setConversations(conversations)
            }

            override fun onC2cUnread(c2cUnread: Int) {
                showSystemNum(c2cUnread)
            }

            override fun onConversationDeleted(id: String) {
                // The deleted conversation is dropped from allList, and the filtered view is
                // rebuilt from it.
                allList.removeAll { it.id == id }
                refreshList()
            }

            override fun onSyncImage() {
                // Redraws the rows without touching either list.
                adapter?.notifyDataSetChanged()
            }
        })

        MainEventImpl.onConversationListener(object : MainEventListener {
            override fun onIMConnectState(code: Int, desc: String) {
                showState(code, desc)
            }

            override fun onConversationSyncState(code: Int, desc: String) {
                showState(code, desc)
                // 同步完成后重新拉取会话
                if (code == 1) ConversationImpl.loadConversation(true)
            }
        })
    }

    override fun initNet() {
        ConversationImpl.loadConversation(true)
    }

    private fun setConversations(items: ArrayList<ConversationInfo>) {
        allList.clear()
        allList.addAll(items)
        refreshList()
    }

    private fun refreshList() {
        if (_binding == null) return
        showList.clear()
        // The unread view keeps conversations with unRead above 0 or with isMake set. For example,
        // unRead 0 with isMake true is still shown.
        showList.addAll(if (onlyUnread) allList.filter { it.unRead > 0 || it.isMake } else allList)
        adapter?.notifyDataSetChanged()
        // The empty view and the list swap visibility, so exactly one of them is shown.
        binding.empty.visibility = if (showList.isEmpty()) View.VISIBLE else View.GONE
        binding.rc.visibility = if (showList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun selectTab(unread: Boolean) {
        onlyUnread = unread
        binding.all.isSelected = !unread
        binding.other.isSelected = unread
        binding.all.setTextColor(if (unread) Color.parseColor("#666666") else Color.parseColor("#3478F6"))
        binding.other.setTextColor(if (unread) Color.parseColor("#3478F6") else Color.parseColor("#666666"))
        refreshList()
    }

    /**
     * 连接/同步状态：1 聊天列表，0 连接中，-1 连接失败
     */
    private fun showState(code: Int, desc: String) {
        // A non-empty desc always wins over the code. Otherwise 1 and 0 have their own text, and
        // any other code, such as -1 or 2, shows the failure text.
        if (_binding == null) return
        binding.state.text = when {
            desc.isNotEmpty() -> desc
            code == 1 -> "聊天列表"
            code == 0 -> "连接中..."
            else -> "连接失败"
        }
    }

    private fun showSystemNum(count: Int) {
        if (_binding == null) return
        binding.systemNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Counts above 99 show as 99+. A count of 0 hides the badge while still setting its text
        // to 0.
        binding.systemNum.text = if (count > 99) "99+" else count.toString()
    }

    override fun onDestroyView() {
        // The three registrations made in initListener are undone here, before the binding is
        // released.
        ConversationImpl.removeConversationPageCallback()
        ListenerImpl.removeConversationListener()
        MainEventImpl.removeConversationListener()
        super.onDestroyView()
        // Nulled last, after super, so from then on the guards in the callbacks treat the view as
        // gone.
        _binding = null
    }
}
