/*
 * Runs a callback only when a custom message's type belongs to a fixed set of type strings. Every
 * other type does nothing.
 */
package com.selvovel.healthlittle.library.im.group.util

import com.selvovel.healthlittle.library.im.group.model.CustomMessage

object MessageTimeUtil {
    fun getShowTimeState(custom: CustomMessage,call: () -> Unit) {
        // Matching is exact String equality, so a type that differs only in letter case does not
        // match; when it matches, the callback runs once, synchronously.
        when (custom.customType) {
            "RecommendedProducts","Checkup","doctorPrescriptionPass","IMPatientReminderIncomplete","PatientVideoServer",
            "report","Prescription_Audit_Ass","IMPatientAlreadyIncomplete","PatientMobileServer","SubsidyMessage",
            "EmotionUserInfo","UserDrug","UserInfo","affirmMobileServer","affirmVideoServer",
            "Prescription_Refused_Ass","RecommendedService","Prescription","DoctorSecondServer","Prescription_Cancel",
            "Prescription_Cancel_Ass","DOCTOR_SCALE","IMPatientNotIncomplete","Prescription_Refused","Prescription_Audit" ->{
                call()
            }
        }
    }
}
