/*
 * Applies a server status result to an open GroupChatActivity. On code 1 with a patient unionid,
 * it copies patient and service fields into host.mChatInfo and sets the title and source label. It
 * then uses flag, data_status, status, serving_count and is_inquiry to choose between the service
 * banner, the chat input, a description panel and a prompt to start the consultation. The first
 * such result, while host.isInit is set, also binds the adapter, clears the unread mark and loads
 * messages. Flags 1 and 2 hide the bottom bar behind a notice, code 900 logs out of IM, and other
 * results show an error.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.content.Intent
import android.view.View
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.datastore.UnreadCountDataStore
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.ServerStatusEntity
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import kotlinx.coroutines.flow.FlowCollector

class ServiceDetailCollector(private val host: GroupChatActivity) : FlowCollector<ServerStatusEntity> {
    override suspend fun emit(value: ServerStatusEntity) {
        // Every value.data!! below relies on this null check.
        if (value.code == 1 && value.data != null) {
            // An empty patient_unionid stops here before mChatInfo or any view changes, so the
            // error dialog is the only effect.
            if (StrUtil.isEmpty(value.data!!.patient_unionid)) {
                host.errorDialog("请求数据失败，请联系客服处理，客服电话:400-0000000")
                return
            }
            // mChatInfo is the host's shared state. The title, the adapter binding and the descTv1
            // intent below all read it, so it is filled first.
            host.mChatInfo.chatName = StrUtil.toStr(value.data!!.patient_name)
            host.mChatInfo.patient_name = StrUtil.toStr(value.data!!.p_name)
            host.binding.titleBar.setTitle(host.mChatInfo.chatName)
            host.mChatInfo.selfUrl = UserManager.user.headimgurl
            host.mChatInfo.unionid = value.data!!.patient_unionid
            host.mChatInfo.lastid = StrUtil.toStr(value.data!!.lastid)
            host.mChatInfo.relationid = StrUtil.toStr(value.data!!.relation_id)
            host.mChatInfo.patientUrl = value.data!!.faceUrl
            host.mChatInfo.agency = value.data!!.agency
            host.mChatInfo.status = value.data!!.data_status
            host.mChatInfo.agency_name = value.data!!.agency_name
            host.mChatInfo.cure_order_btn = value.data!!.cure_order_btn
            host.mChatInfo.AddCase = value.data!!.AddCase
            host.mChatInfo.lb_needPay = value.data!!.lb_needPay

            host.binding.role.text = "用户来源：" + value.data!!.agency_name

            //展示购买弹框
            if (value.data!!.flag == 0) {
                // With flag 0, the banner and the description start hidden and the input starts
                // shown. The nested checks then switch parts back on as the data requires.
                host.binding.serverLayout.visibility = View.GONE
                host.binding.llDesc.visibility = View.GONE
                host.binding.chatInputLayout.visibility = View.VISIBLE
                if (value.data!!.data_status == 1) {
                    // data_status 1 brings the banner back, with the patient avatar from the
                    // patientUrl set above and the service type.
                    host.binding.serverLayout.visibility = View.VISIBLE
                    host.circleImage(host.mChatInfo.patientUrl, host.binding.faceurl)
                    host.binding.serverType.text = "服务类型：" + value.data!!.name

                    if (value.data!!.end_btn == 1) {
                        // Taps are throttled by ClickUtil.interval; a tap that passes calls
                        // host.serviceList().
                        host.binding.serverState.visibility = View.VISIBLE
                        host.binding.serverState.setOnClickListener {
                            if (!ClickUtil.interval()) {
                                return@setOnClickListener
                            }
                            host.serviceList()
                        }
                    } else {
                        host.binding.serverState.visibility = View.GONE
                    }
                    // The same end_time is shown under a different label depending on whether
                    // status is 1.
                    if (value.data!!.status == 1) {
                        host.binding.serverTime.text = "服务到期：" + value.data!!.end_time
                    } else {
                        host.binding.serverTime.text = "服务状态：" + value.data!!.end_time
                    }

                    if (value.data!!.status == 0) {
                        if (value.data!!.serving_count == 0) {
                            // With status 0 and serving_count 0, the input is swapped for the
                            // description panel. descTv1 opens ServiceBackActivity, and descTv2
                            // asks whether to start.
                            host.binding.chatInputLayout.visibility = View.GONE
                            host.binding.llDesc.visibility = View.VISIBLE
                            host.binding.desc.text = StrUtil.toStr(value.data!!.desc)
                            host.binding.descTv1.setOnClickListener {
                                val intent = Intent(host, ServiceBackActivity::class.java)
                                // The extras use the same keys as ServiceListCollector, id and
                                // chat_id; here id is relation_id and chat_id is the current chat.
                                intent.putExtra("id", value.data!!.relation_id)
                                intent.putExtra("chat_id", host.mChatInfo.id)
                                host.startActivity(intent)
                            }

                            host.binding.descTv2.setOnClickListener {
                                // Without a relation_id, a tap on descTv2 does nothing.
                                if (!StrUtil.isEmpty(value.data!!.relation_id)) {
                                    // The earlier dialog is dismissed before its reference is
                                    // overwritten, so it is not left on screen.
                                    if (host.mDialog != null) {
                                        host.mDialog!!.dismiss()
                                    }

                                    // Confirming calls doctorVisit with a last argument of 0;
                                    // declining only closes the dialog.
                                    host.mDialog = CommonDialog(host).builder()
                                        .setTitle("当前患者购买了您的" + value.data!!.name + "，是否现在开始服务?")
                                        .setPositiveButton("开始接诊") { v: View? ->
                                            host.doctorVisit(
                                                value.data!!.relation_id, value.data!!.name, 0
                                            )
                                        }
                                        .setNegativeButton("稍后接诊") { v: View? -> }


                                    if (host.mDialog != null) {
                                        host.mDialog!!.show()
                                    }
                                }
                            }
                        } else {
                            // When serving_count is not 0, nothing happens without a relation_id.
                            // With is_inquiry 1, doctorVisit runs at once with argument 1;
                            // otherwise the same confirmation as descTv2 appears immediately
                            // rather than on a tap.
                            if (!StrUtil.isEmpty(value.data!!.relation_id)) {
                                if (value.data!!.is_inquiry == 1) {
                                    host.doctorVisit(
                                        value.data!!.relation_id, value.data!!.name, 1
                                    )
                                } else {
                                    if (host.mDialog != null) {
                                        host.mDialog!!.dismiss()
                                    }
                                    host.mDialog = CommonDialog(host).builder()
                                        .setTitle("当前患者购买了您的" + value.data!!.name + "，是否现在开始服务?")
                                        .setPositiveButton("开始接诊") { v: View? ->
                                            host.doctorVisit(
                                                value.data!!.relation_id, value.data!!.name, 0
                                            )
                                        }
                                        .setNegativeButton("稍后接诊") { v: View? -> }

                                    if (host.mDialog != null) {
                                        host.mDialog!!.show()
                                    }
                                }
                            }

                        }

                    }
                }
            }

            // isInit makes this block run once, because the flag is cleared at its end and later
            // results skip it.
            if (host.isInit) {
                // This runs after mChatInfo is filled above, so the adapter receives the current
                // patient fields.
                host.mAdapter?.setAdapterChatInfo(host.mChatInfo)
                UnreadCountDataStore.putData(host.mChatInfo.id, false)
                // Message loading reports to a ServiceDetailCallback built on the host.
                GroupImpl.loadChatMessages(ServiceDetailCallback(host))

                if (value.data!!.flag == 0){
                    // The bottom layout is set up only when the first result has flag 0. A first
                    // result with flag 1 or 2 clears isInit without ever calling it.
                    host.initBottomLayout()
                }
                host.isInit = false
            }

            // Flags 1 and 2 hide the bottom bar and show a one-button notice in mBackupsDialog,
            // replacing any earlier one. Every other flag, 0 included, shows the bottom bar.
            when (value.data!!.flag) {
                1 -> {
                    host.binding.bottom.visibility = View.GONE
                    if (host.mBackupsDialog != null) {
                        host.mBackupsDialog!!.dismiss()
                    }
                    host.mBackupsDialog =
                        CommonDialog(host).builder().setTitle("患者已注销").setPositiveButton("知道了") { v: View? -> }
                    if (host.mBackupsDialog != null) {
                        host.mBackupsDialog!!.show()
                    }
                }

                2 -> {
                    host.binding.bottom.visibility = View.GONE
                    if (host.mBackupsDialog != null) {
                        host.mBackupsDialog!!.dismiss()
                    }
                    host.mBackupsDialog =
                        CommonDialog(host).builder()
                            .setTitle("您已将该患者拉入黑名单，暂时无法为他提供服务")
                            .setPositiveButton("知道了") { v: View? -> }
                    if (host.mBackupsDialog != null) {
                        host.mBackupsDialog!!.show()
                    }
                }

                else -> {
                    host.binding.bottom.visibility = View.VISIBLE
                }
            }
        } else if (value.code == 900) {
            // Code 900 shows no dialog here and goes straight to IMImpl.imLogout.
            IMImpl.imLogout(7, "请重新登录")
        } else {
            // Any code other than 1 and 900 ends here. So does code 1 with null data, which the
            // first check rejects.
            host.errorDialog("会话创建失败，请联系客服处理，客服电话:400-0000000,错误码:0001")
        }
    }
}
