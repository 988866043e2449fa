/*
 * Receives the group chat screen's user actions and IM events through OnGroupListener and turns
 * them into work on the GroupChatActivity it is built with. That work covers sending and revoking
 * messages, opening patient details, loading history, deleting messages, converting voice to text
 * and refreshing service info. The methods read or change state owned by that activity, such as
 * its binding views, mChatInfo, mAdapter and recognizer, so the activity must be set up before any
 * callback fires. The new-message banner state lives in the shared GroupImpl fields
 * isShowMoreNewMsg and newMsgCount, which onShowMoreMessage reads and resets. Server work goes
 * through the activity, either via its post helper with an RxHttp flow or inside its
 * lifecycleScope.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.entity.SystemInfo
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.ui.conversation.group.listener.OnGroupListener
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.patient.PatientDetailsActivity
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener
import com.tencent.cloud.qcloudasrsdk.onesentence.common.QCloudSourceType
import com.tencent.cloud.qcloudasrsdk.onesentence.network.QCloudOneSentenceRecognitionParams
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

//群聊页面的消息与操作回调
class GroupChatListener(private val chatActivity: GroupChatActivity) : OnGroupListener {
    override fun onSendMessageClick(msg: MessageInfo?, retry: Boolean) {
        // Resends or sends the message through IMImpl; the callback scrolls the list to the newest
        // message, posted to the UI thread because it touches views.
        IMImpl.sendRetryMessage(msg, retry, {
            BackgroundTasks.getInstance().runOnUiThread { chatActivity.binding.chatMessageLayout.scrollToEnd() }
        })
    }

    override fun onSendNewMessage(msg: MessageInfo?, isOffKeyboard: Boolean) {
        // After sending, the list scrolls to the end on the UI thread; the keyboard is hidden only
        // when the caller asked for it with isOffKeyboard.
        IMImpl.sendNewMessage(msg, {
            BackgroundTasks.getInstance().runOnUiThread { chatActivity.binding.chatMessageLayout.scrollToEnd() }
            if (isOffKeyboard) {
                chatActivity.binding.chatInputLayout.hideSoftInput()
            }
        })
    }

    override fun onRevokeMessageClick(msg: MessageInfo?) {
        msg?.let {
            // A message without an underlying IM message cannot be revoked, so nothing happens for
            // it.
            if (it.timMessage == null) return
            // RevokeMessageCallback receives the message and the activity to handle the result;
            // the input box is reset right after the request is made, without waiting for that
            // result.
            V2TIMManager.getMessageManager().revokeMessage(it.timMessage, RevokeMessageCallback(it, chatActivity))
            chatActivity.binding.chatInputLayout.chatMessageInputChanged("",1)
        }
    }

    override fun onUserIconClick(msg: MessageInfo?) {
        // Tapping one's own avatar opens nothing.
        if (msg == null || msg.isSelf) return
        val fromUser = msg.fromUser
        // A sender whose id contains "assistant" has no patient page, and neither does a chat with
        // an empty lastid.
        if (fromUser.contains("assistant")) {
            return
        }
        if (StrUtil.isEmpty(chatActivity.mChatInfo.lastid)) {
            return
        }
        // The page is opened for the chat's lastid, not for the tapped sender.
        val intent = Intent(chatActivity, PatientDetailsActivity::class.java)
        intent.putExtra("id", chatActivity.mChatInfo.lastid)
        intent.putExtra("tag", "im")
        chatActivity.startActivity(intent)
    }


    override fun onLoadMore() {
        // The loading indicator is shown before the request, so it is visible while older messages
        // are fetched.
        chatActivity.mAdapter?.showLoading()
        chatActivity.loadMoreMessages(true)
    }


    override fun onEmptySpaceClick() {
        chatActivity.binding.chatInputLayout.hideSoftInput()
    }

    override fun onImServiceResult(item: NewServiceEntity?) {
        // Work starts only when ClickUtil.interval() returns true and an item is given; the
        // coroutine runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        if (ClickUtil.interval() && item != null) {
            chatActivity.lifecycleScope.launch {
                collectImServiceResult(chatActivity, item)
            }
        }
    }

    override fun onGroupDismissed(groupId: String?) {
        // Dismissal events for other groups are ignored; for this chat, a one-button dialog is
        // shown whose button closes the screen.
        if (groupId == chatActivity.mChatInfo.id) {
            DialogIns()
                .setTitle("聊天会话已结束")
                .setOnlyListener {
                    chatActivity.finish()
                }
                .show(chatActivity.supportFragmentManager)
        }
    }

    override fun onNewMessage(msg: MessageInfo?) {
        // Any exception while reading the message, for example from malformed custom content, is
        // caught and the message is dropped with no further effect.
        try {
            if (msg == null) return
            val timMessage = msg.timMessage
            if (timMessage == null) return
            val id = chatActivity.mChatInfo.id

            // Group messages are handled only for this chat's group; every one that passes ends
            // with consultingRoomMsg, whatever its type.
            if (msg.isGroup) {
                val groupID = msg.groupID
                if (groupID != id)
                    return
                when (msg.msgType) {
                    // Each text, image or audio message refreshes the remaining consultation
                    // count.
                    MessageType.MSG_TYPE_TEXT, MessageType.MSG_TYPE_IMAGE, MessageType.MSG_TYPE_AUDIO -> {
                        //咨询剩余次数系统消息通知
                        chatActivity.askNum()
                    }

                    MessageType.MSG_TYPE_CUSTOM -> {
                        val custom = msg.custom
                        val customType = custom.customType
                        when (customType) {
                            "reminder2" -> if (System.currentTimeMillis() / 1000 - msg.msgTime < 10) {
                                chatActivity.serviceDetail()
                            }

                            "CureOrderFinish", "EndOfServiceNew" -> if (System.currentTimeMillis() / 1000 - msg.msgTime < 10) {
                                chatActivity.serviceDetail()
                            }
                        }
                    }

                    MessageType.MSG_TYPE_TIPS -> {
                        val groupTipsElem = timMessage.groupTipsElem
                        if (groupTipsElem != null) {
                            for (info in groupTipsElem.groupChangeInfoList) {
                                // Only a change entry of type 2 whose value is "1" leads to a
                                // request for this group's info.
                                if (info.type == 2 && !StrUtil.isEmpty(info.value) && info.value == "1") {
                                    val list: MutableList<String> = ArrayList()
                                    list.add(id)
                                    V2TIMManager.getGroupManager().getGroupsInfo(list,
                                        object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                                            override fun onSuccess(results: List<V2TIMGroupInfoResult>?) {
                                            }

                                            override fun onError(code: Int, desc: String?) {
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
                //咨询室获取用户信息
                chatActivity.consultingRoomMsg()
            } else {
                // Non-group messages are not filtered by chat id; only custom messages of this
                // element type are read, and the patient_unionid check below decides whether they
                // concern this chat.
                if (timMessage.elemType == 48) {
                    val custom = msg.custom
                    val customType = custom.customType

                    when (customType) {
                        "Service_system" -> {
                            //服务订单
                            if (System.currentTimeMillis() / 1000 - msg.msgTime < 10) {
                                // The content field holds JSON for SystemInfo; optString yields an
                                // empty string when the field is missing.
                                val data = custom.obj.optString("content")
                                val gson = Gson()
                                val info = gson.fromJson(data, SystemInfo::class.java)
                                // The refresh happens only when the notice concerns this chat's
                                // patient, matched by unionid.
                                if (info.patient_unionid.equals(chatActivity.mChatInfo.unionid)) {
                                    chatActivity.serviceDetail()
                                }

                            }
                        }

                        "Prescription_system" -> {
                            //开药提示
                            if (System.currentTimeMillis() / 1000 - msg.msgTime < 10) {
                                // Prescription notices use the same 10-second window, parsing and
                                // unionid match as service orders.
                                val data = custom.obj.optString("content")
                                val gson = Gson()
                                val info = gson.fromJson(data, SystemInfo::class.java)
                                if (info.patient_unionid.equals(chatActivity.mChatInfo.unionid)) {
                                    chatActivity.serviceDetail()
                                }

                            }
                        }

                        "Refund_system" -> {
                            //服务退款提示
                            if (System.currentTimeMillis() / 1000 - msg.msgTime < 10) {
                                // Refund notices follow the same rules as the two cases above.
                                val data = custom.obj.optString("content")
                                val gson = Gson()
                                val info = gson.fromJson(data, SystemInfo::class.java)
                                if (info.patient_unionid.equals(chatActivity.mChatInfo.unionid)) {
                                    chatActivity.serviceDetail()
                                }

                            }
                        }
                    }

                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onShowMoreMessage(isEnd: Boolean) {
        // When isEnd is true, the shared new-message flag and counter are cleared and the banner
        // is hidden.
        if (isEnd) {
            GroupImpl.isShowMoreNewMsg = false
            GroupImpl.newMsgCount = 0
            chatActivity.binding.msgTv.text = 0.toString() + "条新信息"
            chatActivity.binding.llCont.visibility = View.GONE
        } else {
            // The banner shows only while the flag is set and the count is positive, so a count of
            // 3 shows "3条新信息"; its click listener is replaced on every call, and a tap clears the
            // same state and scrolls to the end.
            if (GroupImpl.isShowMoreNewMsg && GroupImpl.newMsgCount > 0) {
                chatActivity.binding.llCont.visibility = View.VISIBLE
                chatActivity.binding.msgTv.text =
                    GroupImpl.newMsgCount.toString() + "条新信息"
                chatActivity.binding.llCont.setOnClickListener {
                    GroupImpl.isShowMoreNewMsg = false
                    GroupImpl.newMsgCount = 0
                    chatActivity.binding.msgTv.text = 0.toString() + "条新信息"
                    chatActivity.binding.llCont.visibility = View.GONE
                    chatActivity.binding.chatMessageLayout.scrollToEnd()
                }
            } else {
                // A set flag with a zero count, or a count without the flag, is treated as nothing
                // new and reset.
                GroupImpl.isShowMoreNewMsg = false
                GroupImpl.newMsgCount = 0
                chatActivity.binding.msgTv.text = 0.toString() + "条新信息"
                chatActivity.binding.llCont.visibility = View.GONE
            }
        }
    }

    override fun onAudioToTxtMessage(url: String?, call: BackStringResult) {
        if (url != null && !StrUtil.isEmpty(url)) {
            // Recognition reads the audio from the URL rather than from local data.
            val plateParams = QCloudOneSentenceRecognitionParams.defaultRequestParams() as QCloudOneSentenceRecognitionParams
            plateParams.url = url
            plateParams.sourceType = QCloudSourceType.QCloudSourceTypeUrl
            // The format is picked by substring, not by suffix, and the checks run in this order,
            // so a URL containing both .m4a and .mp3 gets m4a; when none matches, the default
            // format from defaultRequestParams stays.
            if (url.contains(".m4a")) {
                plateParams.voiceFormat = "m4a"
            } else if (url.contains(".aac")) {
                plateParams.voiceFormat = "aac"
            } else if (url.contains(".wav")) {
                plateParams.voiceFormat = "wav"
            } else if (url.contains(".mp3")) {
                plateParams.voiceFormat = "mp3"
            }
            // The callback is set on the activity's shared recognizer before recognize is called,
            // replacing any callback set earlier; if recognizer is null, neither call runs and
            // call is never invoked.
            chatActivity.recognizer?.setCallback(object : QCloudOneSentenceRecognizerListener {
                override fun recognizeResult(
                    recognizer: QCloudOneSentenceRecognizer?,
                    result: String?,
                    exception: Exception?
                ) {
                    var text = ""
                    // A failure or an empty result still calls back, with an empty string, so the
                    // caller gets a string for every recognition result.
                    if (exception == null && !StrUtil.isEmpty(result)) {
                        text = result ?: ""
                    }
                    call.onBackString(text)
                }

                override fun didStartRecord() {
                }

                override fun didStopRecord() {
                }
            })
            chatActivity.recognizer?.recognize(plateParams)
        } else {
            // A null or empty URL shows a toast saying the voice file is no longer valid.
            ToastUtil.toastLongMessage("语音文件已失效")
        }
    }

    override fun onExcerpt(msg: MessageInfo?) {
        msg?.let {
            // Quoting is handled entirely by the input layout.
            chatActivity.binding.chatInputLayout.onExcerpt(it)
        }
    }

    override fun onDelete(msg: MessageInfo?) {
        if (msg != null) {
            // Deletion needs confirmation in a dialog before any request is sent.
            DialogIns()
                .setTitle("信息一经删除无法恢复,确认删除?")
                .setRightListener("删除") {
                    var sid = ""
                    // History messages and messages that have an IM message both use msg.id as
                    // sid; a message that is neither sends an empty sid.
                    if (msg.isGroupHistoryMessage) {
                        sid = msg.id
                    } else {
                        val message = msg.timMessage
                        if (message != null) {
                            sid = msg.id
                        }

                    }
                    chatActivity.post(
                        RxHttp.postEncryptForm(Api.deleteMsg)
                            .add("sid", StrUtil.toStr(sid))
                            .toFlow<BaseEntity>()
                    ) {
                        // The block given to post removes the message from the adapter's list and
                        // redraws it in full; the local list is not touched before post runs this
                        // block.
                        chatActivity.mAdapter?.getDataSource()?.remove(msg)
                        chatActivity.mAdapter?.notifyDataSetChanged()
                    }
                }
                .show(chatActivity.supportFragmentManager)
        }
    }

    override fun onScrollToEnd() {
        // The scroll is deferred by 100 ms through BackgroundTasks instead of running at once.
        BackgroundTasks.getInstance().postDelayed({
            chatActivity.binding.chatMessageLayout.scrollToEnd()
        }, 100)
    }
}
