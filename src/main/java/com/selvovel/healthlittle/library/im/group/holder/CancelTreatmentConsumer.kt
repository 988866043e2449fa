/*
 * Handles the reply to a pre-check for cancelling a treatment: on code 1 it asks the user to
 * confirm, and only on confirm posts the cancel request with the group chat ID and the treatment
 * message's IDs. The post shows the shared loading overlay on subscribe and hides it in doFinally,
 * which runs after success, error or disposal. It is bound to the holder's current activity
 * through RxLife.toMain. Success goes to CancelSuccessConsumer and errors to
 * CancelTreatmentErrorConsumer.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

/**
 * 取消治疗
 */
internal class CancelTreatmentConsumer(
    private val holder: MessageCustomHolder,
    private val info: MessageInfo,
    private val treatmentMsg: TreatmentrMsg
) :
    Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        // Only code 1 opens the dialog; nothing is posted unless the positive button is pressed,
        // and any other code only toasts the server message.
        if (s.code == 1) {
            CommonDialog(holder.currentActivity).builder()
                .setTitle("是否取消档期")
                .setPositiveButton("确定"){RxHttp.postEncryptForm(Api.coScheduleCancel)
                    .add("chat_id", info.timMessage.groupID)
                    .add("cos_id", treatmentMsg.cos_id.toString())
                    .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                    .add("inquiry_id", treatmentMsg.inquiry_id.toString())
                    .add("agency", treatmentMsg.agency.toString())
                    .toObservable(DataStrEntity::class.java)
                    .doOnSubscribe(SendLoadingConsumer)
                    .doFinally { Loading.hideLoad() }
                    .to(RxLife.toMain(holder.currentActivity))//感知生命周期
                    .subscribe(CancelSuccessConsumer, CancelTreatmentErrorConsumer(holder))
                }
                .setNegativeButton("取消") {}
                .show()
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
