/*
 * Shows the system-message conversation, a one-to-one chat with the fixed id "admin". onCreate
 * builds the adapter, attaches it to the list view and to C2CImpl, then requests the first page of
 * history. The callback shows the empty placeholder only when the result is empty and the adapter
 * holds nothing. The right button opens the push settings screen. onDestroy clears C2CImpl's
 * shared state.
 */
package com.selvovel.healthlittle.ui.conversation.c2c

import android.os.Bundle
import android.view.View
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.C2cActivityBinding
import com.selvovel.healthlittle.ui.conversation.c2c.adapter.C2CChatAdapter
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.ArmsUtils
import com.tencent.imsdk.v2.V2TIMConversation

class MessageChatActivity  : BaseActivity() {

    private lateinit var binding : C2cActivityBinding
    private var mAdapter: C2CChatAdapter? = null

    private var mChatInfo :ChatInfo   = ChatInfo()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = C2cActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.left.setOnClickListener { finish() }
        binding.right.setOnClickListener { ArmsUtils.startActivity(SystemMessagePushSetActivity::class.java) }

        // C2CImpl.onNewMessage forwards only messages whose userID equals this id.
        mChatInfo.id = "admin"
        mChatInfo.chatName = "系统消息"
        mChatInfo.type = V2TIMConversation.V2TIM_C2C

        mAdapter = C2CChatAdapter()

        binding.chatMessageLayout.adapter = mAdapter
        // Binding must come before loading, because C2CImpl ignores load calls while no adapter is
        // bound.
        C2CImpl.bindAdapter(mAdapter)

        loadChatMessages()


    }

    private fun loadChatMessages() {

        C2CImpl.loadChatMessages(mChatInfo, callBack = object : C2CImpl.C2CChatCallBack{
            override fun onSuccess(list: java.util.ArrayList<MessageInfo>?) {
                // A null list means history is exhausted; an empty list can come from a page where
                // nothing parsed.
                if (list == null||list.size == 0){
                    if(mAdapter?.getDataSource() == null || mAdapter?.getDataSource()?.size == 0){
                        //空数据
                        binding.isempty.visibility = View.VISIBLE
                    }
                    return
                }
                binding.isempty.visibility = View.GONE
                mAdapter?.addAllMessageInfoList(list)


            }

            // Errors are ignored, so the placeholder keeps whatever visibility it had.
            override fun onError(error: String) {
            }
        })


    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter held by the shared object and resets its paging state for the next
        // chat.
        C2CImpl.destroyChat()
    }

}
