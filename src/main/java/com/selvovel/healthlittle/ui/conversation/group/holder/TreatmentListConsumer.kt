/*
 * Reacts to a treatment check for a group-chat message: on code 1 it opens SendTreatmentListDialog
 * limited by left_cure_num, and the count the user picks is posted with the message's group ID and
 * the order and inquiry fields to Api.coScheduleOver. That request shows the loading dialog on
 * subscribe, hides it in doFinally on success, error or disposal, is tied to the activity's
 * lifecycle through RxLife, and reports through TreatmentSendToast or TreatmentSendError; any
 * other code just toasts msg.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.SendTreatmentListDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class TreatmentListConsumer(
    private val holder: MessageCustomHolder,
    private val treatmentMsg: TreatmentrMsg,
    private val messageInfo: MessageInfo
) : Consumer<DataStrEntity> {
    @SuppressLint("CheckResult")
    override fun accept(s: DataStrEntity) {
        if (s.code == 1) {
            // With no current activity no dialog appears; the activity is cast to Context for the
            // dialog and to LifecycleOwner for RxLife, so each cast throws if it is not that type.
            if (holder.currentActivity != null) SendTreatmentListDialog().builder(
                holder.currentActivity as Context,
                treatmentMsg.left_cure_num
            ) { useNum ->
                RxHttp.postEncryptForm(Api.coScheduleOver)
                    .add("chat_id", messageInfo.timMessage.groupID)
                    .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                    .add("inquiry_id", treatmentMsg.inquiry_id.toString())
                    .add("inquiry_user_id", treatmentMsg.inquiry_user_id.toString())
                    .add("cos_id", treatmentMsg.cos_id.toString())
                    .add("use_num", useNum)
                    .add("agency", "" + treatmentMsg.agency)
                    .toObservable(DataStrEntity::class.java)
                    .doOnSubscribe(TreatmentSendShowLoad)
                    .doFinally { Loading.hideLoad() }
                    .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                    .subscribe(TreatmentSendToast, TreatmentSendError)
            }.show()
        } else ToastUtil.toastCenterMessage(s.msg)
    }
}
