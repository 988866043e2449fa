/*
 * Reacts to a successful `BaseEntity` from a flow by letting the user pick a time, then posting
 * that time with the item's `inquiry_id` to the doctor-regulate endpoint. The follow-up request
 * shows a loading dialog while it runs and sends errors to the activity's HTTP error dialog. On
 * success it shows the server message as a tip.
 */
package com.selvovel.healthlittle.ui.conversation.group

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.toFlow

class ImServiceResultCollector<T>(private val activity:GroupChatActivity,private val item: NewServiceEntity):
    FlowCollector<BaseEntity> {

    /**
     * Values whose `isSuccess()` is not 1 are dropped without any feedback to the user.
     */
    override suspend fun emit(value: BaseEntity) {
        if (value.isSuccess()==1){
            // The picked `times` value is sent unchanged as `expectation_start`.
            ArmsUtils.showTimeSelect(activity as AppCompatActivity){ times ->
                (activity as LifecycleOwner).lifecycleScope.launch {
                    // Runs in the activity's `lifecycleScope`, so it is cancelled along with the
                    // activity. `onCompletion` fires on success, failure or cancellation, so the
                    // loading dialog is hidden in each case.
                    RxHttp.postEncryptForm(Api.CHAT_DOCTOR_REGULATE)
                        .add("inquiry_id",item.inquiry_id)
                        .add("expectation_start",times)
                        .toFlow<BaseEntity>()
                        .onStart { Loading.showLoad() }
                        .onCompletion { Loading.hideLoad() }
                        .catch { activity.showThrowableHttpDialog(it) }
                        .collect { entity: BaseEntity ->
                            if (entity.isSuccess()==1) MsgTips.showNormalTip(entity.msg)
                        }
                }
            }
        }
    }
}
