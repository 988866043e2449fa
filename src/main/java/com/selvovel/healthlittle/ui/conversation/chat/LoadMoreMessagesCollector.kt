/*
 * Turns a further page of group-chat history into MessageInfo objects and passes them to the
 * adapter's addMessageList, without touching the activity's own list. Records are filtered and
 * mapped the same way as in the history loader. Null types are skipped, revoked records switch to
 * the revoke branch, and each handled type fills its own content and type code. needMore on the
 * activity is cleared on a short or empty page, and an empty page also triggers
 * notifyDataSourceChanged(1, 0).
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.entity.MoreMessages
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreMessagesCollector(
    private val activity: GroupChatActivity
) : FlowCollector<MoreMessages> {

    override suspend fun emit(value: MoreMessages) {
        if (isSuccess(value) == 1) {
            if (value.data != null && value.data.size != 0) {
                val messages = ArrayList<MessageInfo>()
                // For example, 12 records clear needMore, while 20 records keep it set for the
                // next request.
                if (value.data.size < 20) {
                    activity.needMore = false
                }
                val account_number = LoginManager.sManager.info.account_number
                for (j in value.data.indices) {
                    // Records with no type are dropped before any MessageInfo is built.
                    if (value.data[j].type == null) {
                        continue
                    }
                    val info = MessageInfo()
                    info.setId(value.data[j].sid)
                    info.isGroupHistoryMessage = true
                    // A message counts as the user's own when its from field matches the logged-in
                    // account_number.
                    info.setSelf(value.data[j].from == account_number)
                    info.setMsgTime(value.data[j].send)
                    info.avatar = value.data[j].avatar
                    info.setFromUser(value.data[j].from)
                    info.setPeerRead(true)
                    info.setNick(value.data[j].nick)
                    info.setStatus(2)
                    // Changing the record's type here sends a revoked message of any type to the
                    // revoke branch.
                    if (value.data[j].isRevoked) {
                        value.data[j].type = "TIMRevokeElem"
                    }
                    // Unknown types match no branch and are left out of the batch.
                    when (value.data[j].type) {
                        "TIMTextElem" -> {
                            if (value.data[j].payload == null || value.data[j].payload.text == null) {
                                continue
                            }
                            val msg: V2TIMMessage =
                                V2TIMManager.getMessageManager().createTextMessage(value.data[j].payload.text)
                            info.setExtra(value.data[j].payload.text)
                            info.setMsgType(0)
                            info.setTimMessage(msg)
                            messages.add(info)
                        }
                        "TIMCustomElem" -> {
                            // AbStrUtil.isEmpty checks the data string before it is turned into
                            // bytes for createCustomMessage.
                            if (value.data[j].payload == null || AbStrUtil.isEmpty(value.data[j].payload.data)
                            ) {
                                continue
                            }
                            val msg: V2TIMMessage =
                                V2TIMManager.getMessageManager().createCustomMessage(value.data[j].payload.data.toByteArray())
                            info.setExtra("[自定义消息]")
                            info.setMsgType(48)
                            info.setTimMessage(msg)
                            messages.add(info)
                        }
                        "TIMImageElem" -> {
                            if (value.data[j].payload == null || value.data[j].payload.imageInfoArray == null
                            ) {
                                continue
                            }
                            info.setExtra("[图片]")
                            info.setMsgType(16)
                            // The last entry with sizeType 3 supplies the path, width and height,
                            // and the whole array still goes to chatImage.
                            for (i in value.data[j].payload.imageInfoArray.indices) {
                                if (value.data[j].payload.imageInfoArray[i].sizeType == 3) {
                                    info.setDataPath(value.data[j].payload.imageInfoArray[i].url)
                                    info.setImgWidth(value.data[j].payload.imageInfoArray[i].width)
                                    info.setImgHeight(value.data[j].payload.imageInfoArray[i].height)
                                }
                            }
                            info.chatImage = value.data[j].payload.imageInfoArray
                            messages.add(info)
                        }
                        "TIMSoundElem" -> {
                            // With a null payload, the sound record is simply not added.
                            if (value.data[j].payload != null) {
                                info.setExtra("[语音]")
                                info.setMsgType(32)
                                info.voice = value.data[j].payload.url
                                info.second = value.data[j].payload.second
                                messages.add(info)
                            }
                        }
                        "TIMRevokeElem" -> {
                            info.setMsgType(275)
                            // The revoke text depends on whether the sender is the current
                            // account.
                            if (info.isSelf()) {
                                info.setExtra("您撤回了一条消息")
                            } else {
                                info.setExtra("对方撤回了一条消息")
                            }
                            messages.add(info)
                        }
                    }
                }
                // The batch is handed over only when at least one record survived filtering. A
                // page made only of skipped records changes nothing on the adapter, and it keeps
                // needMore unless it had fewer than 20 records.
                if (messages.size > 0) {
                    activity.mAdapter?.addMessageList(messages)
                }
            } else {
                // A null or empty page is treated like a short one, and the adapter is then
                // notified with the arguments 1 and 0.
                activity.needMore = false
                activity.mAdapter?.notifyDataSourceChanged(1, 0)
            }
        }
    }
}
