/*
 * Handles a prescription-check reply for a drug card. Code 1 opens an audit dialog, code 2 toasts
 * the reply's msg, and a null reply or any other code does nothing. The dialog's choice either
 * sends a cancel-order request, handled by the PrescriptionCancel consumers, or posts an EventBus
 * event.
 */
package com.selvovel.healthlittle.library.im.group.holder

import androidx.lifecycle.LifecycleOwner

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.PrescriptionAuditDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.rxjava.rxlife.RxLife

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

class InvalidPrescriptionConsumer(
    private val holder: MessageCustomHolder,
    private val drug: CustomDrug
) : Consumer<DoctorVisitEntity?> {
    override fun accept(entity: DoctorVisitEntity?) {
        if (entity != null) {
            if (entity.code == 1) {
                // The dialog needs this activity's fragment manager, so with no activity a code-1
                // reply is dropped silently.
                if (holder.currentActivity != null) {
                    PrescriptionAuditDialogFragment {
                        if (it == 1) {
                            // Choice 1 cancels this prescription's order. Loading shows on
                            // subscribe, and doFinally hides it after success, error or disposal.
                            RxHttp.postEncryptForm(Api.CHAT_cancelOrder)
                                .add("id", drug.prescription.toString())
                                .toObservable<BaseEntity>(BaseEntity::class.java)
                                .doOnSubscribe(PrescriptionCancelLoadConsumer)
                                .doFinally { Loading.hideLoad() }
                                .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                                .subscribe(PrescriptionCancelResultConsumer, PrescriptionCancelErrorConsumer(holder))
                        } else {
                            // Any choice other than 1 posts a CommonEntity that carries 11 and the
                            // prescription as a string.
                            EventBus.getDefault()
                                .post(CommonEntity(11, StrUtil.toStr(drug.prescription)))
                        }
                    }.build(holder.currentActivity!!.supportFragmentManager)
                }
            } else if (entity.code == 2) {
                ToastUtil.toastCenterMessage(entity.msg)
            }
        }
    }
}
