/*
 * Handles a schedule-cancel check response. With code 1 it shows a CommonDialog asking whether to
 * cancel the schedule. Confirming posts an encrypted form to Api.coScheduleCancel with the chat
 * group, schedule, order, inquiry and agency ids. The loading view appears on subscribe and is
 * hidden in doFinally. RxLife binds the request to the current activity, which must be a
 * LifecycleOwner, and delivers results on the main thread. Other check codes only toast the
 * message.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import androidx.lifecycle.LifecycleOwner

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.NetworkUtil
import com.rxjava.rxlife.RxLife

import io.reactivex.rxjava3.functions.Consumer

import rxhttp.RxHttp

internal class ScheduleCancelCheckConsumer(
    private val holder: MessageCustomHolder,
    private val msgInfo: MessageInfo,
    private val treatmentMsg: TreatmentrMsg
) : Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if (s.code==1){
            val dialog = CommonDialog(holder.currentActivity).builder().setTitle("是否取消档期")
            // Only the positive button sends the request. The negative button has an empty handler
            // and sends nothing.
            dialog.setPositiveButton("确定") { v ->
                RxHttp.postEncryptForm(Api.coScheduleCancel)
                    .add("chat_id", msgInfo.timMessage.groupID)
                    .add("cos_id", treatmentMsg.cos_id.toString())
                    .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                    .add("inquiry_id", treatmentMsg.inquiry_id.toString())
                    .add("agency", treatmentMsg.agency.toString())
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
                            // Code 1 toasts the data string, otherwise msg. The lambda's s shadows
                            // the outer check response.
                            ToastUtil.toastCenterMessage(s?.data)
                        } else {
                            ToastUtil.toastCenterMessage(s?.msg)
                        }
                    }) { throwable: Throwable ->
                        throwable.let {
                            // Request failures go to NetworkUtil.showMessage rather than a toast.
                            NetworkUtil.showMessage(it)
                        }
                    }
            }
                .setNegativeButton("取消"
                ) { }.show()
        }else{
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
