package com.selvovel.healthlittle.im.group.holder

import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.SendTreatmentListDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentkMsg
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

/**
 * Works like ScheduleOverConsumer but for a TreatmentkMsg: the count comes from
 * left_cure_num_db and the request goes to coScheduleOverAbolish.
 */
internal class ScheduleAbolishConsumer( private val holder: MessageCustomHolder,
                                   private val treatmentMsg: TreatmentkMsg, private val info: MessageInfo):
    Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if(s.code==1){
            SendTreatmentListDialog().builder(holder.currentActivity, treatmentMsg.left_cure_num_db){
                    useNum ->
                val msg= treatmentMsg
                // abolish_id is filled from coo_id, in addition to the schedule-over fields.
                RxHttp.postEncryptForm(Api.coScheduleOverAbolish)
                    .add("chat_id", info.timMessage.groupID)
                    .add("cure_order_id", msg.cure_order_id.toString())
                    .add("inquiry_id", msg.inquiry_id.toString())
                    .add("inquiry_user_id", msg.inquiry_user_id.toString())
                    .add("cos_id", msg.cos_id.toString())
                    .add("use_num",useNum)
                    .add("agency", msg.agency.toString())
                    .add("abolish_id", msg.coo_id.toString())
                    .toObservable(DataStrEntity::class.java)
                    .doOnSubscribe(ScheduleAbolishLoadingConsumer)
                    .doFinally { Loading.hideLoad() }
                    .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                    .subscribe(ScheduleAbolishToastConsumer, ScheduleAbolishErrorConsumer(holder))

            }.show()
        }else{
            // A failed first response toasts its msg and opens no dialog.
            ToastUtil.toastCenterMessage(s.msg)
        }

    }
}
