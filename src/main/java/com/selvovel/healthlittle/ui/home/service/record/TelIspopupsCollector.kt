/*
 * Handles the ispopups reply that decides how a phone consultation starts. On a successful reply
 * with data, typeOfCall either asks for confirmation first or calls at once. Every path ends in
 * the activity's toTelPostServe with the same item. A successful reply without data only shows its
 * message.
 */
package com.selvovel.healthlittle.ui.home.service.record

import androidx.lifecycle.lifecycleScope

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TelIspopupsCollector(
    private val activity: ServiceDetailsActivity,
    private val item: NewServerInfoEntity.ResBean
) : FlowCollector<IspopupsEntitiy> {
    override suspend fun emit(it: IspopupsEntitiy) {
        // Replies whose isSuccess is not 1 are dropped here with no message.
        if (it.isSuccess() == 1) {
            if (it.data != null) {
                // 1 and 2 ask for confirmation first, any other value calls right away
                when (it.data.typeOfCall) {
                    1 -> {
                        activity.dialogShow("将通过电话方式对患者进行问诊？", "确认发起") {
                            // The dialog callback is not suspending, so the suspend call is
                            // launched in the activity's lifecycle scope, which cancels it if the
                            // activity is destroyed.
                            activity.lifecycleScope.launch {
                                TelCallConfirmed(activity,item).run()
                            }
                        }
                    }
                    2 -> {
                        activity.dialogShow("本次服务已结束，是否继续发起通话？", "发起") {
                            activity.lifecycleScope.launch {
                                TelCallAfterEnd(activity,item).run()
                            }
                        }
                    }
                    else -> {
                        activity.toTelPostServe(item)
                    }
                }
            } else {
                MsgTips.showNormalTip(it.msg)
            }
        }
    }

}
