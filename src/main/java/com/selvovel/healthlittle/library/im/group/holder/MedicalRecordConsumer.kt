/*
 * On a reply with code 1, opens CreateMedicalRecordsActivity with the reply's data. Any other code
 * toasts the reply's msg.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.content.Context
import android.content.Intent

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CreateMedicEntity
import com.selvovel.healthlittle.ui.conversation.chat.CreateMedicalRecordsActivity

import io.reactivex.rxjava3.functions.Consumer

import java.io.Serializable

class MedicalRecordConsumer(private val holder: MessageCustomHolder) : Consumer<CreateMedicEntity> {
    override fun accept(result: CreateMedicEntity) {
        when (result.code) {
            1 -> {
                // With no current activity, a code-1 reply is dropped and no toast appears.
                if (null != holder.currentActivity) {
                    val intent =
                        Intent(holder.currentActivity as Context, CreateMedicalRecordsActivity::class.java)
                    // The data goes in as a Serializable extra under "data", so the opened
                    // activity has to read it by that key.
                    intent.putExtra("data", result.data as Serializable)
                    holder.currentActivity!!.startActivity(intent)
                }
            }
            else -> ToastUtil.toastCenterMessage(result.msg)
        }
    }
}
