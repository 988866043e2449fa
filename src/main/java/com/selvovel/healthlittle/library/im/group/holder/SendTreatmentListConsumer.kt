/*
 * Handles the reply to a pre-check: on code 1 it opens SendTreatmentListDialog with the
 * treatment's left_cure_num_db. When the dialog hands back a value, it posts that value as
 * use_num, together with the chat group ID and the treatment message's IDs. Any other code only
 * toasts the server message. The post shows the loading overlay on subscribe, hides it in
 * doFinally and is tied to the holder's current activity through RxLife.toMain. Replies go to
 * SendResultConsumer and errors go to SendErrorConsumer.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.SendTreatmentListDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentkMsg
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

/**
 * 发送治疗详情
 */
internal class SendTreatmentListConsumer(
    private val holder: MessageCustomHolder,
    private val treatmentMsg: TreatmentkMsg,
    private val info: MessageInfo
) :
    Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if (s.code == 1) {
            //发送治疗列表
            SendTreatmentListDialog().builder(
                holder.currentActivity,
                treatmentMsg.left_cure_num_db
            ) {
                // Each dialog callback starts its own post; note that abolish_id is filled from
                // coo_id, not from cure_order_id.
                RxHttp.postEncryptForm(Api.coScheduleOverAbolish)
                    .add("chat_id", info.timMessage.groupID)
                    .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                    .add("inquiry_id", treatmentMsg.inquiry_id.toString())
                    .add("inquiry_user_id", treatmentMsg.inquiry_user_id.toString())
                    .add("cos_id", treatmentMsg.cos_id.toString())
                    .add("use_num", it)
                    .add("agency", treatmentMsg.agency.toString())
                    .add("abolish_id", treatmentMsg.coo_id.toString())
                    .toObservable(DataStrEntity::class.java)
                    .doOnSubscribe(SendLoadingConsumer)
                    .doFinally { Loading.hideLoad() }
                    .to(RxLife.toMain(holder.currentActivity))//感知生命周期
                    .subscribe(SendResultConsumer, SendErrorConsumer(holder))
            }.show()
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
