/*
 * Reacts to the result of checking consultation details before a prescription is written. Code 1
 * opens an audit dialog whose choice either cancels the prescription's order on the server or
 * posts event 11 with the prescription id. Code 2 shows the response message as a centred toast. A
 * null entity or any other code does nothing.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.showMessage
import com.selvovel.healthlittle.dialog.PrescriptionAuditDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.utils.AbStrUtil
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * 开处方检查问诊信息
 */
class PrescriptionVisitConsumer(var holder: MessageCustomHolder, var drug: CustomDrug) :
    Consumer<DoctorVisitEntity?> {
    @Throws(Throwable::class)
    override fun accept(entity: DoctorVisitEntity?) {
        if (entity == null) {
            return
        }
        when (entity.code) {
            1 -> {
                // The current activity supplies the fragment manager for the dialog and also acts
                // as the lifecycle owner of the cancel request.
                if (holder.currentActivity != null) {
                    val auditDialogFragment = PrescriptionAuditDialogFragment {
                        if (it == 1) {
                            // Choice 1 sends the cancel request with the prescription id converted
                            // to a string. The loading indicator shows from subscription until the
                            // request ends, whether it succeeds or fails. RxLife delivers results
                            // on the main thread and disposes the call when the activity's
                            // lifecycle ends. A successful response is not inspected, and errors
                            // are shown through showMessage.
                            RxHttp.postEncryptForm(Api.CHAT_cancelOrder)
                                .add("id", "" + drug.prescription)
                                .toObservable(BaseEntity::class.java)
                                .doOnSubscribe {
                                    Loading.showLoad()
                                }.doFinally {
                                    Loading.hideLoad()
                                }.to(
                                    RxLife.toMain<BaseEntity<*>>(
                                        holder.currentActivity as LifecycleOwner
                                    )
                                )
                                .subscribe({
                                }, { throwable: Throwable ->
                                    showMessage(
                                        holder.currentActivity as Context, throwable
                                    )
                                })
                        } else {
                            // Any other choice posts event code 11 with the prescription id passed
                            // through AbStrUtil.checkEmptyStr.
                            EventBus.getDefault()
                                .post(CommonEntity(11, AbStrUtil.checkEmptyStr(drug.prescription)))
                        }
                    }
                    // The dialog is shown through the current activity's supportFragmentManager.
                    auditDialogFragment.build(holder.currentActivity.supportFragmentManager)
                }
            }
            2 -> ToastUtil.toastCenterMessage(entity.msg)
        }

    }
}
