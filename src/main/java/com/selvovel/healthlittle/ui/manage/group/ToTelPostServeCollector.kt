/*
 * Acts as a flow collector that turns the phone-service response into UI: either a tip, or a chain
 * of dialogs that ends on the system dialer. A non-success response is ignored.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import android.net.Uri
import com.selvovel.healthlittle.dialog.ChatTelDialogFragment
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

 class ToTelPostServeCollector (private val item: GroupMembersInfoActivity.PatientData.DataBean,
                                private val activity: GroupMembersInfoActivity): FlowCollector<ChatTelEntity>{


    override suspend fun emit(entity: ChatTelEntity) {
        if (entity.isSuccess() == 1) {
            if (entity.data != null) {
                // 使用safe call和let来处理可能为null的情况
                entity.data?.let { data ->
                    if (data.is_initiative == 1) {
                        // When is_initiative is 1, only the remind text is shown as a tip and no
                        // dialog opens.
                        MsgTips.showNormalTip(StrUtil.toStr(data.remind))
                    } else {
                        // The fragment gets the member's unionid, an empty string and agency as
                        // text. Its callback passes back the number, which is shown in a
                        // privacy-phone dialog before dialing.
                        ChatTelDialogFragment(item.unionid, "", item.agency.toString()) { tel ->
                            CommonDialog(activity).builder()
                                .setTitle("隐私电话")
                                .setContent(tel)
                                .setPositiveButton("拔打") { dalog->
                                    // 从拨号盘界面拨打电话
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    // ACTION_DIAL with a tel: URI only opens the dialer with the
                                    // number filled in and does not place the call.
                                    intent.data =  Uri.parse("tel:$tel")
                                    activity.startActivity(intent)
                                }
                                .setNegativeButton("取消") { dalog->
                                }
                                .show()
                        }.build(activity.supportFragmentManager)
                    }
                }
            } else {
                MsgTips.showNormalTip(entity.msg)
            }
        }
    }

}
