/*
 * Runs the second step of an over-abolish flow. After a check response with code 1, it shows
 * SendTreatmentListDialog seeded with the remaining cure count. The count the user picks triggers
 * an encrypted form POST to Api.coScheduleOverAbolish. The loading view appears on subscribe and
 * is hidden in doFinally, so it closes on success, error or disposal. RxLife ties the request to
 * the current activity and delivers results on the main thread. Any other check code just toasts
 * its message.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import androidx.lifecycle.LifecycleOwner

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.SendTreatmentListDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentkMsg
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.NetworkUtil
import com.rxjava.rxlife.RxLife

import io.reactivex.rxjava3.functions.Consumer

import rxhttp.RxHttp

internal class OverAbolishCheckConsumer(
    private val holder: MessageCustomHolder,
    private val treatmentMsg: TreatmentkMsg,
    private val msgInfo: MessageInfo
) : Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if (s.code == 1) {
            // A non-null current activity is required here because it is force-unwrapped. It must
            // also be a LifecycleOwner, or the later cast throws.
            val dialog = SendTreatmentListDialog()
            // The dialog is built with left_cure_num_db, and its callback value useNum is sent
            // unchanged as use_num. abolish_id carries coo_id, while cure_order_id goes
            // separately.
            dialog.builder(holder.currentActivity!!, treatmentMsg.left_cure_num_db) { useNum ->
                RxHttp.postEncryptForm(Api.coScheduleOverAbolish)
                    .add("chat_id", msgInfo.timMessage.groupID)
                    .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                    .add("inquiry_id", treatmentMsg.inquiry_id.toString())
                    .add("inquiry_user_id", treatmentMsg.inquiry_user_id.toString())
                    .add("cos_id", treatmentMsg.cos_id.toString())
                    .add("use_num", useNum)
                    .add("agency", treatmentMsg.agency.toString())
                    .add("abolish_id", treatmentMsg.coo_id.toString())
                    .toObservable(DataStrEntity::class.java)
                    .doOnSubscribe {
                        Loading.showLoad()
                    }
                    .doFinally {
                        Loading.hideLoad()
                    }
                    .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                    .subscribe({ s: DataStrEntity? ->
                        if (s?.code == 1) {
                            // Code 1 toasts the data string as the result. Any other code, or a
                            // null response, toasts msg instead. This inner s shadows the check
                            // response.
                            ToastUtil.toastCenterMessage(s?.data)
                        } else {
                            ToastUtil.toastCenterMessage(s?.msg)
                        }
                    }) { throwable: Throwable ->
                        throwable.let {
                            // Transport and parse failures go to NetworkUtil.showMessage rather
                            // than the toast branches.
                            NetworkUtil.showMessage(it)
                        }
                    }
            }.show()
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
