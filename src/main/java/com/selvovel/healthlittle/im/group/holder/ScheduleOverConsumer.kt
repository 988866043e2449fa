package com.selvovel.healthlittle.im.group.holder

import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.SendTreatmentListDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

/**
 * Handles the first response. On code 1 it asks for a use count, then posts the schedule-over
 * request for this treatment message.
 */
internal class ScheduleOverConsumer( private val holder: MessageCustomHolder,
                                   private val treatmentMsg: TreatmentrMsg, private val info: MessageInfo):
    Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if(s.code==1){
            // The dialog needs an activity, so without one nothing is shown.
            if (holder.currentActivity != null) {
                val dialog = SendTreatmentListDialog()
                // left_cure_num goes to the dialog, and the callback receives the chosen useNum.
                dialog.builder(holder.currentActivity, treatmentMsg.left_cure_num){
                        useNum ->
                    val msg= treatmentMsg
                    RxHttp.postEncryptForm(Api.coScheduleOver)
                        .add("chat_id", info.timMessage.groupID)
                        .add("cure_order_id", msg.cure_order_id.toString())
                        .add("inquiry_id", msg.inquiry_id.toString())
                        .add("inquiry_user_id", msg.inquiry_user_id.toString())
                        .add("cos_id", msg.cos_id.toString())
                        .add("use_num",useNum)
                        .add("agency", "" + msg.agency)
                        .toObservable(DataStrEntity::class.java)
                        .doOnSubscribe(ScheduleOverLoadingConsumer)
                        .doFinally { Loading.hideLoad() }
                        .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                        .subscribe(ScheduleOverToastConsumer, ScheduleOverErrorConsumer(holder))

                }.show()


            }

        }else{
            // Non-success first response: only its msg is toasted and no dialog opens.
            ToastUtil.toastCenterMessage(s.msg)
        }

    }
}
