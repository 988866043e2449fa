/*
 * Handles the response of a medical record creation request. Code 1 opens
 * CreateMedicalRecordsActivity with the returned data under the "data" extra, and any other code
 * shows the response message as a centred toast.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Context
import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CreateMedicEntity
import com.selvovel.healthlittle.ui.conversation.chat.CreateMedicalRecordsActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * 创建病历请求成功后
 */
class MedicalRecordConsumer(private var holder: MessageCustomHolder) : Consumer<CreateMedicEntity> {
    override fun accept(s: CreateMedicEntity) {
        when (s.code) {
            0 -> ToastUtil.toastCenterMessage(s.msg)
            // If code is 1 but there is no current activity, nothing happens, because there is no
            // context to start the screen from.
            1 -> if (holder.currentActivity != null) {
                val intentoauth = Intent(
                    holder.currentActivity as Context?,
                    CreateMedicalRecordsActivity::class.java
                )
                intentoauth.putExtra("data", s.data)
                holder.currentActivity.startActivity(intentoauth)
            }
            else -> ToastUtil.toastCenterMessage(s.msg)
        }
    }

}
