/*
 * Collects a page of older messages while paging and hands them to the adapter instead of keeping
 * its own list. On success, an empty page clears needMore and tells the adapter the load finished
 * with 0 items. A non-empty page is parsed entry by entry, skipping null entries and any that
 * parsePhpMessage cannot read.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.MoreMessages
import com.selvovel.healthlittle.im.util.ParseMessageUtil
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.view.MessageLayout
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreMessagesCollector(private val activity: GroupChatActivity) : FlowCollector<MoreMessages> {
    override suspend fun emit(result: MoreMessages) {
        if (isSuccess(result) == 1) {

            if (result.data == null || result.data.isEmpty()) {
                activity.needMore = false
                activity.mAdapter?.notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_LOAD, 0)
            } else {
                val oldMessageInfoList: MutableList<MessageInfo> = ArrayList()
                // As in the first load, fewer than 20 entries marks the last page.
                if (result.data.size < 20) {
                    activity.needMore = false
                }

                for (i in result.data.indices) {
                    val entity = result.data[i]
                    if (entity != null) {
                        val info = ParseMessageUtil.parsePhpMessage(entity)
                        if (info != null) {
                            oldMessageInfoList.add(info)
                        }
                    }
                }

                // If every entry was dropped, the adapter is not notified at all, unlike the
                // empty-page case.
                if (oldMessageInfoList.size > 0) {
                    activity.mAdapter?.addMessageList(oldMessageInfoList)
                }
            }
        }
    }
}
