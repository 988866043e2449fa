/*
 * Handles the call-request reply and picks how a call is placed. Nothing happens unless
 * isSuccess() returns 1. With data, an is_initiative of 1 only shows the remind text. Any other
 * value opens a dialog built from the patient's unionid and agency. That dialog yields a number,
 * and a titled confirmation turns the number into a dialer intent. A successful reply with null
 * data shows its msg instead.
 */
package com.selvovel.healthlittle.ui.patient

import android.content.Intent
import android.net.Uri
import com.selvovel.healthlittle.dialog.ChatTelDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.entity.event.PatientData
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.StrUtil
import kotlinx.coroutines.flow.FlowCollector

public class PatientDetailsToTelCollector(
    private val item: PatientData.DataBean,
    private val activity: PatientDetailsActivity
) : FlowCollector<ChatTelEntity> {
    override suspend fun emit(value: ChatTelEntity) {
        // Any other result is dropped with no tip.
        if (value.isSuccess() == 1) {
            if (value.data != null) {
                if (value.data.is_initiative == 1) {
//                    主动
                    MsgTips.showNormalTip(StrUtil.toStr(value.data.remind))
                } else {
//                            被动
                    ChatTelDialogFragment(
                        item.unionid,
                        "",
                        item.agency.toString()
                    ) { tel ->
                        DialogIns().setTitle("隐私电话")
                            .setRightListener("拔打") { dialog ->
                                val intent = Intent(Intent.ACTION_DIAL)
                                // The number is put into a tel: URI for the dialer.
                                intent.data = Uri.parse("tel:$tel")
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // the user still places the call.
                                activity.startActivity(intent)
                            }.show(this@PatientDetailsToTelCollector.activity.supportFragmentManager)
                    }.build(activity.supportFragmentManager)
                }
            } else {
                MsgTips.showNormalTip(value.msg)
            }
        }
    }
}
