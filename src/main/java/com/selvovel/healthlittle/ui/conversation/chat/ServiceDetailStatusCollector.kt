/*
 * Applies one server-status response to the group chat screen. On success it copies patient and
 * service fields into the activity's mChatInfo, sets the title, and shows or hides the service
 * panel, the description panel, the input area and the bottom bar according to flag, data_status,
 * status and serving_count. On the first valid emission (isInit) it also hands mChatInfo to the
 * adapter, clears the chat's unread flag, starts loading messages and then clears isInit. A code
 * of 900 un-initialises the IM session, and any other failure shows an error dialog.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.content.Intent
import android.view.View

import com.selvovel.healthlittle.datastore.UnreadCountDataStore
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.ServerStatusEntity
import com.selvovel.healthlittle.im.IMSDKManagerKit
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.OnClickUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own; each emission reads and writes the fields and views of the activity
 * passed in.
 */
class ServiceDetailStatusCollector(private val chatActivity: GroupChatActivity):FlowCollector<ServerStatusEntity>{

    override suspend fun emit(value: ServerStatusEntity) {
        // Only code 1 with non-null data takes this path; code 1 with null data falls to the last
        // else and shows the creation-failed dialog.
        if (value.code == 1 && value.data != null) {
            // A missing patient_unionid returns before any field or view is touched, so mChatInfo
            // keeps its old values and isInit stays set for a later emission.
            if (AbStrUtil.isEmpty(value.data.patient_unionid)){
                chatActivity.errorDialog("请求数据失败，请联系客服处理，客服电话:400-0000000")
                return
            }

            // chatName comes from patient_name, while mChatInfo.patient_name comes from p_name;
            // only the fields wrapped in checkEmptyStr are normalised, and the rest are copied as
            // they arrive.
            chatActivity.mChatInfo.chatName = AbStrUtil.checkEmptyStr(value.data.patient_name)
            chatActivity.mChatInfo.patient_name = AbStrUtil.checkEmptyStr(value.data.p_name)
            chatActivity.binding.titleBar.setTitle(chatActivity.mChatInfo.chatName)
            // selfUrl comes from the activity's user_2, not from the response, and is null when
            // user_2 is null.
            chatActivity.mChatInfo.selfUrl = chatActivity.user_2?.headimgurl
            chatActivity.mChatInfo.unionid = value.data.patient_unionid
            chatActivity.mChatInfo.lastid = AbStrUtil.checkEmptyStr(value.data.lastid)
            chatActivity.mChatInfo.relationid = AbStrUtil.checkEmptyStr(value.data.relation_id)
            chatActivity.mChatInfo.patientUrl = value.data.faceUrl
            chatActivity.mChatInfo.agency = value.data.agency
            chatActivity.mChatInfo.status = value.data.data_status
            chatActivity.mChatInfo.agency_name = value.data.agency_name
            chatActivity.mChatInfo.cure_order_btn = value.data.cure_order_btn
            chatActivity.mChatInfo.AddCase = value.data.AddCase
            chatActivity.mChatInfo.lb_needPay = value.data.lb_needPay
            chatActivity.binding.role.text = "用户来源：" + value.data.agency_name

            // flag 0 first resets the panels to input shown and service and description hidden,
            // then the nested checks reopen them; for any other flag these three views keep their
            // previous visibility.
            if (value.data.flag == 0) {
                chatActivity.binding.serverLayout.visibility = View.GONE
                chatActivity.binding.llDesc.visibility = View.GONE
                chatActivity.binding.chatInputLayout.visibility = View.VISIBLE
                if (value.data.data_status == 1) {
                    chatActivity.binding.serverLayout.visibility = View.VISIBLE
                    chatActivity.circleImage(chatActivity.mChatInfo.patientUrl, chatActivity.binding.faceurl)
                    chatActivity.binding.serverType.text =
                        "服务类型：" + value.data.name
                    // The click listener is set again on every emission, replacing the previous
                    // one; with end_btn other than 1 the button is hidden.
                    if (value.data.end_btn == 1) {
                        chatActivity.binding.serverState.visibility = View.VISIBLE
                        chatActivity.binding.serverState.setOnClickListener {
                            // Clicks for which OnClickUtils.shortClick() returns false are dropped
                            // before serviceList() is called.
                            if (!OnClickUtils.shortClick()) {
                                return@setOnClickListener
                            }
                            chatActivity.serviceList()
                        }
                    } else {
                        chatActivity.binding.serverState.visibility = View.GONE
                    }
                    // The same end_time value is shown under a different label: expiry for status
                    // 1, service state for any other status.
                    if (value.data.status == 1) {
                        chatActivity.binding.serverTime.text = "服务到期：" + value.data.end_time
                    } else {
                        chatActivity.binding.serverTime.text = "服务状态：" + value.data.end_time
                    }

                    if (value.data.status == 0) {
                        // With status 0, serving_count chooses the flow: 0 swaps the input area
                        // for the description panel and its two buttons, and any other count
                        // starts or offers the visit straight away.
                        if (value.data.serving_count == 0) {
                            chatActivity.binding.chatInputLayout.visibility = View.GONE
                            chatActivity.binding.llDesc.visibility = View.VISIBLE
                            chatActivity.binding.desc.text = AbStrUtil.checkEmptyStr(value.data.desc)
                            // Opens ServiceBackActivity with the response's relation_id as "id"
                            // and the current chat id as "chat_id".
                            chatActivity.binding.descTv1.setOnClickListener {
                                val intent = Intent(chatActivity, ServiceBackActivity::class.java)
                                intent.putExtra("id", value.data.relation_id)
                                intent.putExtra(
                                    "chat_id", chatActivity.mChatInfo.id
                                )
                                chatActivity.startActivity(intent)
                            }
                            chatActivity.binding.descTv2.setOnClickListener {
                                if (!AbStrUtil.isEmpty(value.data.relation_id)) {
                                    // Any dialog already held in mDialog is dismissed before it is
                                    // replaced, so repeated taps or emissions leave at most one of
                                    // these dialogs on screen.
                                    if (chatActivity.mDialog != null) {
                                        chatActivity.mDialog!!.dismiss()
                                    }
                                    chatActivity.mDialog = CommonDialog(chatActivity).builder()
                                        .setTitle("当前患者购买了您的" + value.data.name + "，是否现在开始服务?")
                                        .setPositiveButton(
                                            "开始接诊",
                                        ) {
                                            chatActivity.doctorVisit(
                                                value.data.relation_id,
                                                value.data.name,
                                                0
                                            )
                                        }
                                        .setNegativeButton(
                                            "稍后接诊",
                                        ) {}
                                    chatActivity.mDialog?.show()
                                }
                            }
                        } else {
                            // Nothing happens when relation_id is empty. Otherwise, is_inquiry 1
                            // calls doctorVisit at once with third argument 1, and any other value
                            // first asks through the same confirm dialog, whose positive button
                            // passes 0.
                            if (!AbStrUtil.isEmpty(value.data.relation_id)) {
                                if (value.data.is_inquiry == 1) {
                                    chatActivity.doctorVisit(
                                        value.data.relation_id,
                                        value.data.name,
                                        1
                                    )
                                } else {
                                    if (chatActivity.mDialog != null) {
                                        chatActivity.mDialog!!.dismiss()
                                    }
                                    chatActivity.mDialog = CommonDialog(chatActivity).builder()
                                        .setTitle("当前患者购买了您的" + value.data.name + "，是否现在开始服务?")
                                        .setPositiveButton(
                                            "开始接诊",
                                        ) {
                                            chatActivity.doctorVisit(
                                                value.data.relation_id,
                                                value.data.name,
                                                0
                                            )
                                        }
                                        .setNegativeButton(
                                            "稍后接诊",
                                        ) {}
                                    chatActivity.mDialog?.show()
                                }
                            }
                        }
                    }
                }
            }

            // This block runs only once. It must come after the fields above are filled, so that
            // the adapter and the message load see the populated mChatInfo.
            if (chatActivity.isInit) {
                chatActivity.mAdapter?.setAdapterChatInfo(chatActivity.mChatInfo)
                // Stores false under this chat's id in the unread-count store.
                UnreadCountDataStore.putData(chatActivity.mChatInfo.id, false)
                chatActivity.mGroupChatManager?.loadChatMessages(ChatMessagesCallBack(chatActivity))
                // initBottomLayout runs only when the first valid emission has flag 0; if that
                // emission carries flag 1 or 2, this collector never calls it, because isInit is
                // cleared below.
                if (value.data.flag == 0) {
                    chatActivity.initBottomLayout()
                }
                chatActivity.isInit = false
            }

            // This runs on every valid emission. Flags 2 and 1 hide the bottom bar and show a
            // one-button notice held in mBackupsDialog, separate from mDialog, while any other
            // flag shows the bottom bar; for example, flag 1 hides the bar and tells the user the
            // patient account is cancelled.
            when (value.data.flag) {
                2 -> {
                    chatActivity.binding.bottom.visibility = View.GONE
                    if (chatActivity.mBackupsDialog != null) {
                        chatActivity.mBackupsDialog!!.dismiss()
                    }
                    chatActivity.mBackupsDialog = CommonDialog(chatActivity).builder()
                        .setTitle("您已将该患者拉入黑名单，暂时无法为他提供服务")
                        .setPositiveButton(
                            "知道了",
                        ) {}
                    chatActivity.mBackupsDialog?.show()
                }
                1 -> {
                    chatActivity.binding.bottom.visibility = View.GONE
                    if (chatActivity.mBackupsDialog != null) {
                        chatActivity.mBackupsDialog!!.dismiss()
                    }
                    chatActivity.mBackupsDialog = CommonDialog(chatActivity).builder()
                        .setTitle("患者已注销")
                        .setPositiveButton(
                            "知道了",
                        ) {}
                    chatActivity.mBackupsDialog?.show()
                }
                else -> {
                    chatActivity.binding.bottom.visibility = View.VISIBLE
                }
            }
        } else if (value.code == 900) {
            // Code 900 hands off to IMSDKManagerKit.unInit with a re-login message, and no dialog
            // is shown from here.
            IMSDKManagerKit.unInit(7, "请重新登录")
        } else {
            // Any code other than 1 or 900, and code 1 without data, shows the creation-failed
            // dialog with error code 0001.
            chatActivity.errorDialog("会话创建失败，请联系客服处理，客服电话:400-0000000,错误码:0001")
        }
    }
}
