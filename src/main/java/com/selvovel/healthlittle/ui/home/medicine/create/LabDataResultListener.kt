/*
 * Passes the string returned by the diagnosis dialog to the activity's addLabData, whose callback
 * then calls saveNativePrescriptionInfo.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.selvovel.healthlittle.dialog.DiagnosisDialogFragment

class LabDataResultListener(private val activity: CreatePrescriptionActivity) :
    DiagnosisDialogFragment.DiagnosisDialogResult {

    override fun onBackString(str: String) {
        activity.addLabData(str) {
            activity.saveNativePrescriptionInfo()
        }
    }
}
