/*
 * Reacts to the popup check response before a phone consultation. When isSuccess() gives 1,
 * typeOfCall 1 asks the doctor to confirm a call, 2 says the service has ended and asks whether to
 * call again, and any other value goes straight to toTelPostServe. A response with no data shows
 * the server message instead.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

class GroupChatToTelCollector(private val activity:GroupChatActivity):FlowCollector<IspopupsEntitiy>{
    override suspend fun emit(entitiy: IspopupsEntitiy) {
        val state = entitiy.isSuccess()
        // Any other state leads to no action here.
        if (state == 1) {
            if (entitiy.data != null) {
                if (entitiy.data.typeOfCall == 1) {
                    //弹窗让医生确认是否通过电话对患者进行问诊
                    activity.dialogShow(
                        "将通过电话方式对患者进行问诊？",
                        "确认发起",
                        { activity.toTelConfirmAction() })
                } else if (entitiy.data.typeOfCall == 2) {
                    //服务已结束，弹窗让医生确认是否继续发起通话
                    activity.dialogShow(
                        "本次服务已结束，是否继续发起通话？",
                        "发起",
                        { activity.toTelRetryAction() })
                } else {
                    activity.toTelPostServe()
                }

            } else {
                MsgTips.showNormalTip(entitiy.msg)
            }
        }
    }
}
