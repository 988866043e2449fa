package com.selvovel.healthlittle.im.group.holder

import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

/**
 * Handles the first response. On code 1 it asks for confirmation, then posts the cancel request
 * for this schedule.
 */
internal class ScheduleCancelConsumer( private val holder: MessageCustomHolder,
                                   private val info: MessageInfo, private val treatmentMsg: TreatmentrMsg):
    Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if(s.code==1){
            CommonDialog(holder.currentActivity).builder()
                .setTitle("是否取消档期")
                .setPositiveButton("确定") {
                    val msg= treatmentMsg
                    // Unlike the schedule-over request, this sends no use_num or inquiry_user_id.
                    RxHttp.postEncryptForm(Api.coScheduleCancel)
                        .add("chat_id", info.timMessage.groupID)
                        .add("cos_id", msg.cos_id.toString())
                        .add("cure_order_id", msg.cure_order_id.toString())
                        .add("inquiry_id", msg.inquiry_id.toString())
                        .add("agency", msg.agency.toString())
                        .toObservable(DataStrEntity::class.java)
                        .doOnSubscribe(ScheduleCancelLoadingConsumer)
                        .doFinally { Loading.hideLoad() }
                        .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                        .subscribe(ScheduleCancelToastConsumer, ScheduleCancelErrorConsumer(holder))
                }
                .setNegativeButton("取消") {
                }.show()


        }else{
            // Non-success first response: only its msg is toasted.
            ToastUtil.toastCenterMessage(s.msg)
        }

    }
}
