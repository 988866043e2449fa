/*
 * Receives quick-reply word lists from a Flow and renders them into the chat input panel of a
 * GroupChatActivity. When isSuccess equals 1, it shows either a list bound to a new WordsAdapter
 * or the empty view, hides the soft keyboard, reveals the more-groups and short-words panels, and
 * rewires the add and manage buttons. Results with any other isSuccess value change nothing.
 * Because it touches the activity's views, the flow must be collected on the main thread.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.view.View

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.WordsAdapter
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.WordsEntity
import com.selvovel.healthlittle.ui.conversation.shortwords.EditorWordsActivity
import com.selvovel.healthlittle.ui.conversation.shortwords.ShortWordsActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.FlowCollector

internal class WordsCollector(private val activity: GroupChatActivity) : FlowCollector<WordsEntity> {
    override suspend fun emit(entity: WordsEntity) {
        if (entity.isSuccess == 1) {
            // A null data, a null list or an empty list all lead to the else branch, which shows
            // the empty view instead of the list.
            if (entity.data != null && entity.data.list != null && entity.data.list.size != 0) {
                activity.binding.chatInputLayout.binding.wordsRc.visibility = View.VISIBLE
                activity.binding.chatInputLayout.binding.empty.visibility = View.GONE
                // A new layout manager and adapter are created on every emission, replacing any
                // set before.
                val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                activity.binding.chatInputLayout.binding.wordsRc.layoutManager = linearLayoutManager
                val wordsAdapter = WordsAdapter(R.layout.item_chat_words, entity.data.list)
                activity.binding.chatInputLayout.binding.wordsRc.adapter = wordsAdapter
                wordsAdapter.setOnItemClickListener { _, _, i ->
                    try {
                        // Puts the tapped entry's content into the input field. Any exception from
                        // the lookup or the input update is swallowed.
                        activity.binding.chatInputLayout.chatMessageInputChanged(entity.data.list[i].content)
                    } catch (e: Exception) {
                    }
                }
            } else {
                activity.binding.chatInputLayout.binding.wordsRc.visibility = View.GONE
                activity.binding.chatInputLayout.binding.empty.visibility = View.VISIBLE
            }
            activity.binding.chatInputLayout.hideSoftInputOnly()
            activity.binding.chatInputLayout.binding.moreGroups.visibility = View.VISIBLE
            activity.binding.chatInputLayout.binding.shortWords.visibility = View.VISIBLE
            // These listeners are replaced on each successful emission, so they check the newest
            // entity. With number 10 and number_max 10, adding is refused with a tip; with 9, the
            // editor opens. A null data skips the check.
            activity.binding.chatInputLayout.binding.rlAdd.setOnClickListener {
                if (entity.data != null && entity.data.number >= entity.data.number_max) {
                    MsgTips.showNormalTip("您的快捷回复已达上限")
                    return@setOnClickListener
                }
                ArmsUtils.startActivity(EditorWordsActivity::class.java)
            }
            activity.binding.chatInputLayout.binding.rlMag.setOnClickListener {
                ArmsUtils.startActivity(
                    ShortWordsActivity::class.java
                )
            }
        }
    }
}
