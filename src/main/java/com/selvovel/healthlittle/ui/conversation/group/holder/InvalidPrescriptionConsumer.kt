/*
 * Turns a doctor-visit check result for a custom drug message into UI, branching on its code. On
 * success it opens a prescription audit dialog whose choice either cancels the order over an
 * encrypted form request or posts an EventBus event. The holder supplies the current activity,
 * used as the dialog host and as the lifecycle owner for the cancel request. customDrug supplies
 * the prescription id for both paths. The cancel chain shows the shared loader on subscribe and
 * hides it in doFinally.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.annotation.SuppressLint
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

/**
 * Code 1 opens the audit dialog and code 2 shows the server msg; any other code or a null entity
 * does nothing.
 */
class InvalidPrescriptionConsumer(
    private val holder: MessageCustomHolder,
    private val customDrug: CustomDrug
) : Consumer<DoctorVisitEntity> {
    /**
     * The Disposable from subscribe is not kept; RxLife.toMain ties the cancel request to the
     * activity's lifecycle instead.
     */
    @SuppressLint("CheckResult")
    override fun accept(entity: DoctorVisitEntity) {
        if (entity != null && entity.code == 1) {
            // Built only while an activity is attached. Type 1 cancels the order; any other type
            // posts event 11 with the prescription id.
            if (holder.currentActivity != null) PrescriptionAuditDialogFragment { type: Int ->
                if (type == 1) {
                    // currentActivity is read again when the dialog answers, not when it was
                    // built. Results go to PrescriptionCancelToast or PrescriptionCancelError.
                    RxHttp.postEncryptForm(Api.CHAT_cancelOrder)
                        .add("id", "" + customDrug.prescription)
                        .toObservable(BaseEntity::class.java)
                        .doOnSubscribe(PrescriptionCancelShowLoad)
                        .doFinally { Loading.hideLoad() }
                        .to(RxLife.toMain(holder.currentActivity as LifecycleOwner))
                        .subscribe(PrescriptionCancelToast, PrescriptionCancelError)
                } else EventBus.getDefault().post(CommonEntity(11, StrUtil.toStr(customDrug.prescription)))
            }.build(
                holder.currentActivity
                    .supportFragmentManager
            )
        } else if (entity != null && entity.code == 2) ToastUtil.toastCenterMessage(entity.msg)
    }
}
