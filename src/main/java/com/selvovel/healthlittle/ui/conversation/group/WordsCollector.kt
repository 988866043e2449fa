/*
 * Renders the quick-reply list from a WordsEntity response into the group chat's input panel. On
 * success it shows either the list or the empty view, hides the soft keyboard, reveals the panel,
 * and binds the add and manage buttons, which open the editor or the list screen. Each emit
 * rebuilds the layout manager and adapter and replaces the click listeners, so repeated emissions
 * do not stack handlers.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.WordsAdapter
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.WordsEntity
import com.selvovel.healthlittle.ui.conversation.shortwords.EditorWordsActivity
import com.selvovel.healthlittle.ui.conversation.shortwords.ShortWordsActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the activity only to reach its binding; emit touches views, so it must be collected on the
 * main thread.
 */
class WordsCollector(private val activity: GroupChatActivity) : FlowCollector<WordsEntity> {
    
    override suspend fun emit(value: WordsEntity) {
        // A response whose status is not 1 leaves the panel untouched.
        if (value.isSuccess() == 1) {
            val wordsList = value.data?.list
            
            // Null data, a null list and an empty list all fall back to the empty view.
            if (value.data == null || wordsList == null || wordsList.size == 0) {
                activity.binding.chatInputLayout.binding.wordsRc.visibility = View.GONE
                activity.binding.chatInputLayout.binding.empty.visibility = View.VISIBLE
            } else {
                activity.binding.chatInputLayout.binding.wordsRc.visibility = View.VISIBLE
                activity.binding.chatInputLayout.binding.empty.visibility = View.GONE
                
                activity.binding.chatInputLayout.binding.wordsRc.layoutManager = 
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                
                val adapter = WordsAdapter(R.layout.item_chat_words, wordsList)
                activity.binding.chatInputLayout.binding.wordsRc.adapter = adapter
                
                // Clicking item i sends that entry's content with the argument 2; any exception,
                // such as a stale index, is swallowed.
                adapter.setOnItemClickListener { _, _, i ->
                    try {
                        activity.binding.chatInputLayout.chatMessageInputChanged(wordsList[i].content, 2)
                    } catch (e: Exception) {
                    }
                }
                activity.binding.chatInputLayout.chatMessageInputChanged("", 3)
            }
            
            // These steps run for both the empty and the filled case, so the panel opens either
            // way.
            activity.binding.chatInputLayout.hideSoftInputOnly()
            activity.binding.chatInputLayout.binding.moreGroups.visibility = View.VISIBLE
            activity.binding.chatInputLayout.binding.shortWords.visibility = View.VISIBLE
            
            // The limit check reads this emit's counts when tapped: number 20 with number_max 20
            // blocks adding, while null data lets the editor open.
            activity.binding.chatInputLayout.binding.rlAdd.setOnClickListener {
                val data = value.data
                if (data != null && data.number >= data.number_max) {
                    MsgTips.showNormalTip("您的快捷回复已达上限")
                } else {
                    ArmsUtils.startActivity(EditorWordsActivity::class.java)
                }
            }
            
            activity.binding.chatInputLayout.binding.rlMag.setOnClickListener {
                ArmsUtils.startActivity(ShortWordsActivity::class.java)
            }
        }
    }
}
