/*
 * Binds each quick-reply result emitted by a flow into the group chat's input panel by writing
 * directly to the activity's view binding, so collection has to happen on the main thread. A
 * successful emission shows either the reply list or the empty view, then hides the soft keyboard,
 * reveals the more and short-words panels, and rebinds the add and manage buttons. Each emission
 * installs a new adapter and new click listeners, so taps always act on the data from the latest
 * emission. Emissions for which isSuccess does not return 1 change nothing.
 */
package com.selvovel.healthlittle.library.im.group.page

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.WordsAdapter
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.WordsEntity
import com.selvovel.healthlittle.ui.conversation.shortwords.EditorWordsActivity
import com.selvovel.healthlittle.ui.conversation.shortwords.ShortWordsActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

class WordsCollector(private val activity: GroupChatActivity) : FlowCollector<WordsEntity> {
    override suspend fun emit(value: WordsEntity) {
        if (isSuccess(value) == 1) {
            // A null data object, a null list and an empty list all lead to the empty view.
            if (value.data == null || value.data.list == null || value.data.list.size == 0) {
                activity.binding.chatInputLayout.binding.wordsRc.visibility = View.GONE
                activity.binding.chatInputLayout.binding.empty.visibility = View.VISIBLE
            } else {
                activity.binding.chatInputLayout.binding.wordsRc.visibility = View.VISIBLE
                activity.binding.chatInputLayout.binding.empty.visibility = View.GONE
                activity.binding.chatInputLayout.binding.wordsRc.layoutManager = LinearLayoutManager(activity)
                // A new adapter is built on every emission rather than updating the existing one.
                val wordsAdapter = WordsAdapter(R.layout.item_chat_words, value.data.list)
                activity.binding.chatInputLayout.binding.wordsRc.adapter = wordsAdapter
                wordsAdapter.setOnItemClickListener { adapter, view, position ->
                    try {
                        // Passes the tapped row's content to the input layout with code 2; the
                        // position indexes the list captured from this emission.
                        activity.binding.chatInputLayout.chatMessageInputChanged(value.data.list[position].content, 2)
                    } catch (e: Exception) {

                    }
                }
                // After the list is bound, the input layout is called again with an empty string
                // and code 3.
                activity.binding.chatInputLayout.chatMessageInputChanged("", 3)
            }
            activity.binding.chatInputLayout.hideSoftInputOnly()
            activity.binding.chatInputLayout.binding.moreGroups.visibility = View.VISIBLE
            activity.binding.chatInputLayout.binding.shortWords.visibility = View.VISIBLE

            activity.binding.chatInputLayout.binding.rlAdd.setOnClickListener {
                // The limit check uses the counts from this emission, so with number 20 and
                // number_max 20 a tip is shown and the editor is not opened.
                if (value.data.number >= value.data.number_max) {
                    MsgTips.showNormalTip("\u60a8\u7684\u5feb\u6377\u56de\u590d\u5df2\u8fbe\u4e0a\u9650")
                    return@setOnClickListener
                }
                ArmsUtils.startActivity(EditorWordsActivity::class.java)
            }
            activity.binding.chatInputLayout.binding.rlMag.setOnClickListener {
                ArmsUtils.startActivity(ShortWordsActivity::class.java)
            }
        }
    }
}
