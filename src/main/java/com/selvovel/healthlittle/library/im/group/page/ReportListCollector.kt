/*
 * Handles a report-list response by opening a report picker dialog, then posts the report the user
 * picks to the current group chat as an encrypted form request. The send runs in the activity's
 * lifecycle scope. A loading indicator is shown on start and hidden on completion. Errors go to
 * the activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.library.im.group.page

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.ReportDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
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

class ReportListCollector(val activity: GroupChatActivity) : FlowCollector<ReportEntity> {
    override suspend fun emit(value: ReportEntity) {
        // A response whose isSuccess() is not 1 is dropped with no dialog or tip.
        if (value.isSuccess() == 1) {
            //拉起报告选择弹窗
            if (!value.data.isNullOrEmpty()) {
                ReportDialogFragment(value.data, { reportItem ->
                    //把选中的报告发送到群聊
                    activity.lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.sendImReport)
                            .add("res_id", reportItem.res_id)
                            .add("chat_id", activity.mChatInfo.id)
                            .add("measure_name", reportItem.measure_name)
                            .add("create_time", reportItem.createtime)
                            .add("is_type", reportItem.isSee)
                            .add("name", reportItem.name)
                            .toFlow<BaseEntity>()
                            .onStart {
                                Loading.showLoad()
                            }.onCompletion {
                                // onCompletion sits before catch, so the loader is hidden on
                                // success, error or cancellation alike.
                                Loading.hideLoad()
                            }.catch {
                                activity.showThrowableHttpDialog(it)
                            }.collect {
                                // Only a reply with isSuccess() equal to 1 shows the server
                                // message; any other reply is ignored.
                                if (it.isSuccess() == 1) {
                                    MsgTips.showNormalTip(it.msg)
                                }
                            }
                    }
                }).build(activity.supportFragmentManager)
            } else {
                // A successful response with null or empty data shows a no-reports tip instead of
                // the dialog.
                MsgTips.showNormalTip("暂无报告")
            }
        }
    }

}
