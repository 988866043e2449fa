package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.NewServiceEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

// Posts the doctor's decision on a service request and collects the server's answer
suspend fun collectImServiceResult(activity: GroupChatActivity, newServiceEntity: NewServiceEntity){
    // onCompletionAction runs on success and failure alike; catch sits after it, so failures from
    // the request or either hook reach catchAction, not the collector.
    RxHttp.postEncryptForm(Api.CHAT_DOCTOR_DECIDE)
        .add("inquiry_id", newServiceEntity.inquiry_id)
        .add("relationlog_id", newServiceEntity.relationlog_id)
        .toFlow<BaseEntity>()
        .onStart { onStartAction() }
        .onCompletion { onCompletionAction() }
        .catch { catchAction(activity,it) }
        .collect(ImServiceResultCollector(activity,newServiceEntity))

}
