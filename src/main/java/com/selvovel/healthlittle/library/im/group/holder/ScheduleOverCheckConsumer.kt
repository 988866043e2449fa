/*
 * Handles a schedule-over check reply. Code 1 opens a SendTreatmentListDialog built with the
 * treatment's left_cure_num, and any other code toasts the msg. The value the dialog returns is
 * posted to coScheduleOver with the treatment's ids. That request shows loading through
 * ScheduleOverLoadConsumer, hides it in doFinally, and reports through ScheduleOverResultConsumer
 * or ScheduleOverErrorConsumer.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.SendTreatmentListDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.rxjava.rxlife.RxLife

import io.reactivex.rxjava3.functions.Consumer

import rxhttp.RxHttp

/**
 * messageInfo may be null, but the dialog callback reads its group ID with !!, so a non-null
 * message is needed whenever the check can return code 1.
 */
class ScheduleOverCheckConsumer(
    private val holder: MessageCustomHolder,
    private val treatmentMsg: TreatmentrMsg,
    private val messageInfo: MessageInfo?
) : Consumer<DataStrEntity> {
    override fun accept(result: DataStrEntity) {
        if (result.code == 1) {
            // With no activity there is no context for the dialog, so a code-1 reply does nothing.
            if (holder.currentActivity != null) {
                val dialog = SendTreatmentListDialog()
                // The dialog's data is sent as use_num, alongside treatmentMsg's ids and the
                // chat's groupID. RxLife binds the request to the activity's lifecycle and
                // delivers results on the main thread.
                dialog.builder(
                    holder.currentActivity as Context,
                    treatmentMsg.left_cure_num
                ) { data ->
                    RxHttp.postEncryptForm(Api.coScheduleOver)
                        .add("chat_id", messageInfo!!.timMessage.groupID)
                        .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                        .add("inquiry_id", treatmentMsg.inquiry_id.toString())
                        .add("inquiry_user_id", treatmentMsg.inquiry_user_id.toString())
                        .add("cos_id", treatmentMsg.cos_id.toString())
                        .add("use_num", data)
                        .add("agency", treatmentMsg.agency.toString())
                        .toObservable<DataStrEntity>(DataStrEntity::class.java)
                        .doOnSubscribe(ScheduleOverLoadConsumer)
                        .doFinally { Loading.hideLoad() }
                        .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                        .subscribe(ScheduleOverResultConsumer, ScheduleOverErrorConsumer(holder))
                }.show()
            }
        } else {
            ToastUtil.toastCenterMessage(result.msg)
        }
    }
}
