package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.NewServiceEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

// Posts the doctor's decision on a service request and collects the server's answer
suspend fun collectImServiceResult(activity: GroupChatActivity, newServiceEntity: NewServiceEntity){
    // onCompletion runs on success and failure alike; catch sits after it, so failures from the
    // request or either hook reach the error dialog, not the collector.
    RxHttp.postEncryptForm(Api.CHAT_DOCTOR_DECIDE)
        .add("inquiry_id", newServiceEntity.inquiry_id)
        .add("relationlog_id", newServiceEntity.relationlog_id)
        .toFlow<BaseEntity>()
        .onStart { Loading.showLoad() }
        .onCompletion { Loading.hideLoad() }
        .catch { activity.showThrowableHttpDialog(it) }
        .collect(ImServiceResultCollector<BaseEntity>(activity,newServiceEntity))

}
