/*
 * Handles the tel post-serve reply. On success with data, is_initiative 1 only shows the remind
 * text. Otherwise ChatTelDialogFragment opens, and the number it returns is shown in a confirm
 * dialog that opens the dialer.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.content.Intent
import android.net.Uri

import com.selvovel.healthlittle.dialog.ChatTelDialogFragment
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

class ToTelPostServeCollector(
    private val item: NewServerInfoEntity.ResBean,
    private val activity: ServiceDetailsActivity
) : FlowCollector<ChatTelEntity> {
    override suspend fun emit(it: ChatTelEntity) {
        if (it.isSuccess() == 1) {
            if (it.data != null) {
                if (it?.data?.is_initiative == 1) {
                    MsgTips.showNormalTip(StrUtil.toStr(it.data.remind))
                }else{
                    // When StrUtil.isEmpty reports relation_id empty, it is set to "0" on the
                    // shared item itself, so later uses of this item also see "0".
                    if (StrUtil.isEmpty(item.relation_id)) {
                        item.relation_id = "0"
                    }
                    ChatTelDialogFragment(
                        item.patient_unionid, item.relation_id, item.agency.toString()
                    ) { tel ->
                        CommonDialog(activity).builder().setTitle("隐私电话")
                            .setContent(tel).setPositiveButton("拔打") {
                                // ACTION_DIAL only fills the dialer with the number, and the user
                                // still places the call, so no call permission is needed.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:$tel")
                                activity.startActivity(intent)

                            }.setNegativeButton("取消") {}.show()
                    }.build(activity.supportFragmentManager)
                }
            } else {
                MsgTips.showNormalTip(it.msg)
            }
        }
    }
}
