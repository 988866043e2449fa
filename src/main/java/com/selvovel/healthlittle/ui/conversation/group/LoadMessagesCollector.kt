/*
 * Collects one page of older messages and merges it into the list it was given. On a successful
 * result, each entry is parsed with ParseMessageUtil.parsePhpMessage and entries that fail to
 * parse are dropped. The remaining messages are put at the front of messageList, which is then set
 * as the adapter's data source.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.entity.MoreMessages
import com.selvovel.healthlittle.im.util.ParseMessageUtil
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMessagesCollector(
    private val activity: GroupChatActivity,
    private val messageList: ArrayList<MessageInfo>
) : FlowCollector<MoreMessages> {

    override suspend fun emit(value: MoreMessages) {
        // A non-success result changes nothing, not even the adapter.
        if (isSuccess(value) == 1) {

            if (value.data == null || value.data.size == 0) {
                activity.needMore = false
            } else {
                val oldMessageInfoList: MutableList<MessageInfo> = ArrayList()

                // 20 entries count as a full page: a page of 12 means no older page remains, while
                // a page of 20 leaves needMore as it was.
                if (value.data.size < 20) {
                    activity.needMore = false
                }

                for (i in value.data.indices) {
                    val info = ParseMessageUtil.parsePhpMessage(value.data.get(i))
                    if (info != null) {
                        oldMessageInfoList.add(info)
                    }
                }

                if (oldMessageInfoList.size > 0) {
                    // Inserting at index 0 keeps the older page before the messages already in the
                    // list; the caller's list itself is changed.
                    messageList.addAll(0, oldMessageInfoList)
                }
            }
            //显示更新后的数据
            activity.mAdapter?.setDataSource(messageList)
        }
    }
}
