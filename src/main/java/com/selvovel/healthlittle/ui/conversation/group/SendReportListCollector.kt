/*
 * Handles the response to a report-list request. When isSuccess() is 1 and the list is non-empty,
 * it shows a ReportDialogFragment. Picking a report there posts it to the current chat through
 * Api.sendImReport. That post is wrapped by sendReportListInnerOnStart and
 * sendReportListInnerOnCompletion, and its errors go to showThrowableHttpDialog. Any other
 * isSuccess() value shows nothing.
 */
package com.selvovel.healthlittle.ui.conversation.group

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.ReportDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ReportEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class SendReportListCollector(private val activity:GroupChatActivity):FlowCollector<ReportEntity> {
    override suspend fun emit(value: ReportEntity) {
        if (value.isSuccess()==1){
            if (value.data!=null&&value.data.size!=0){
                ReportDialogFragment(value.data){
                    // The post runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed while it is in flight.
                    activity.lifecycleScope.launch {
                        // The request fields come from the chosen report, plus the chat id from
                        // activity.mChatInfo.
                        RxHttp.postEncryptForm(Api.sendImReport)
                            .add("res_id", it.res_id)
                            .add("chat_id", activity.mChatInfo.id)
                            .add("measure_name", it.measure_name)
                            .add("create_time", it.createtime)
                            .add("is_type", it.isSee)
                            .add("name", it.name)
                            .toFlow<BaseEntity>()
                            .onStart { sendReportListInnerOnStart() }
                            .onCompletion { sendReportListInnerOnCompletion(it) }
                            .catch { e -> activity.showThrowableHttpDialog(e) }
                            .collect {
                                // Only a successful reply shows its message; any other result is
                                // silently dropped.
                                if (it.isSuccess()==1){
                                    MsgTips.showNormalTip(it.msg)
                                }
                            }
                    }
                }.build(activity.supportFragmentManager)
            }else{
                // Shown for both a null list and an empty list.
                MsgTips.showNormalTip("暂无报告")
            }
        }
    }
}
