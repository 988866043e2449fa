/*
 * Runs a caller-supplied action only for custom messages whose type is in a fixed list of names.
 * Any other type does nothing, so the caller decides what being in the list means.
 */
package com.selvovel.healthlittle.ui.conversation.group.util

import com.selvovel.healthlittle.ui.conversation.group.model.CustomMessage

/**
 * 时间
 */
object MessageTimeUtil {
    fun getShowTimeState(custom: CustomMessage, call: () -> Unit){
        // Matching is exact string equality, so case or spelling variants fall through.
        when (custom.customType) { //信息类型
            "Prescription","Prescription_Audit","Prescription_Refused","DOCTOR_SCALE","UserInfo","EmotionUserInfo","IMPatientNotIncomplete"
            ,"IMPatientReminderIncomplete","IMPatientAlreadyIncomplete","PatientMobileServer","PatientVideoServer","affirmMobileServer"
            ,"affirmVideoServer","RecommendedProducts","RecommendedService","DoctorSecondServer","Prescription_Refused_Ass","Prescription_Audit_Ass"
            ,"Prescription_Cancel_Ass","report","UserDrug","Checkup","SubsidyMessage","doctorPrescriptionPass" ,"Prescription_Cancel"
            -> {
                // For example, "Checkup" triggers the callback, while an unlisted type leaves it
                // uncalled.
                call.invoke()
            }
        }
    }

}
