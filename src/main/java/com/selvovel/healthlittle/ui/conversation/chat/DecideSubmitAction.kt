/*
 * Confirms an inquiry service and then asks for an expected start time. A first encrypted form
 * post sends inquiry_id and relationlog_id. If it succeeds, a time picker opens, and the chosen
 * time is sent with inquiry_id in a second post. Each request shows the shared loading indicator
 * while it runs and sends any thrown error to the activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 *   Desc: 确认问诊服务，成功后选择期望开始时间并提交
 */
class DecideSubmitAction(
    private val item: NewServiceEntity,
    private val activity: GroupChatActivity
) {
    /**
     * Must be called from a coroutine. It suspends only until the first request's flow finishes,
     * not until the second request is sent.
     */
    suspend operator fun invoke() {
        RxHttp.postEncryptForm(Api.CHAT_DOCTOR_DECIDE)
            .add("inquiry_id", item.inquiry_id)
            .add("relationlog_id", item.relationlog_id)
            .toFlow<BaseEntity>()
            .onStart {
                Loading.showLoad()
            }
            .onCompletion {
                // onCompletion sits before catch, so the loading indicator closes on success or
                // failure before any error dialog appears.
                Loading.hideLoad()
            }
            .catch {
                activity.showThrowableHttpDialog(it)
            }
            .collect {
                // A non-success response is ignored without any message.
                if (it.isSuccess()){
                    ArmsUtils.showTimeSelect(activity) {
                        // The picker callback is not suspending, so it starts a new coroutine in
                        // the activity's lifecycleScope. Here it is the selected time.
                        activity.lifecycleScope.launch {
                            RxHttp.postEncryptForm(Api.CHAT_DOCTOR_REGULATE)
                                .add("inquiry_id",item.inquiry_id)
                                .add("expectation_start",it)
                                .toFlow<BaseEntity>()
                                .onStart {
                                    Loading.showLoad()
                                }
                                .onCompletion {
                                    Loading.hideLoad()
                                }
                                .catch {
                                    activity.showThrowableHttpDialog(it)
                                }
                                .collect {
                                    // Only a successful response shows the server's msg as a tip.
                                    if (it.isSuccess()){
                                        MsgTips.showNormalTip(it.msg)
                                    }
                                }
                        }

                    }
                }
            }
    }
}
