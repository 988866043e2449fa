/*
 * Handles a medical-record response for a MessageCustomHolder: code 1 opens
 * CreateMedicalRecordsActivity carrying the returned data, and any other code shows msg as a
 * centered toast.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.Context
import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CreateMedicEntity
import com.selvovel.healthlittle.ui.conversation.patientinfo.CreateMedicalRecordsActivity
import io.reactivex.rxjava3.functions.Consumer
import java.io.Serializable

class MedicalRecordDetailConsumer(
    private val holder: MessageCustomHolder
) : Consumer<CreateMedicEntity> {
    @Throws(Throwable::class)
    override fun accept(s: CreateMedicEntity) {
        when (s.code) {
            1 -> {
                // With no current activity nothing is opened, so the result is silently dropped.
                if (holder.currentActivity != null) {
                    val intent = Intent(
                        holder.currentActivity as Context,
                        CreateMedicalRecordsActivity::class.java
                    )
                    // Stored under the key "data"; the cast throws ClassCastException if data is
                    // not Serializable.
                    intent.putExtra("data", s.data as Serializable)
                    holder.currentActivity.startActivity(intent)
                }
            }
            0 -> {
                ToastUtil.toastCenterMessage(s.msg)
            }
            else -> {
                ToastUtil.toastCenterMessage(s.msg)
            }
        }
    }
}
