/*
 * Receives a call-popup check result for one patient and decides how to start a phone call.
 * Results whose isSuccess() is not 1 are dropped silently. Empty data shows the message as a tip.
 * typeOfCall 1 or 2 asks for confirmation first, with different texts. Any other value calls
 * toTelPostServe straight from emit.
 */
package com.selvovel.healthlittle.ui.patient

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import com.selvovel.healthlittle.entity.event.PatientData
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TelCollector(
    private val activity: PatientDetailsActivity,
    private val item: PatientData.DataBean
) : FlowCollector<IspopupsEntitiy>{
    override suspend fun emit(value: IspopupsEntitiy) {
        if (value.isSuccess() == 1) {
            //data为空显示提示，不为空按照类型判断
            if (value.data == null) {
                MsgTips.showNormalTip(value.msg)
            } else {
                when(value.data.typeOfCall){
                    1->{
                        //1: 确认后发起通话
                        activity.dialogShow("将通过电话方式对患者进行问诊？","确认发起"){
                            // The dialog callback runs outside emit, so the request is launched in
                            // the activity's lifecycleScope and is cancelled if the activity is
                            // destroyed.
                            activity.lifecycleScope.launch {
                                activity.toTelPostServe(item)
                            }
                        }
                    }
                    2->{
                        //2: 服务已结束，确认后继续发起通话
                        activity.dialogShow("本次服务已结束，是否继续发起通话？","发起"){
                            activity.lifecycleScope.launch {
                                activity.toTelPostServe(item)
                            }
                        }
                    }
                    else ->{
                        //其他: 直接发起通话
                        activity.toTelPostServe(item)
                    }
                }
            }
        }
    }
}
