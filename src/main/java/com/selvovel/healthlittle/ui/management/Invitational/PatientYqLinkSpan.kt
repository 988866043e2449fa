/*
 * Clickable span that opens InvitePatientDialogFragment with the activity's stored QR entity, and
 * does nothing until QrcodeCollector has stored one.
 */
package com.selvovel.healthlittle.ui.management.Invitational

import android.text.style.ClickableSpan
import android.view.View
import com.selvovel.healthlittle.dialog.InvitePatientDialogFragment

class PatientYqLinkSpan(
    private val activity: PatientInvitationActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (activity.mQrcodeEntity != null) {
            activity.avoidHintColor(widget)
            val builder = InvitePatientDialogFragment(activity.mQrcodeEntity)
            builder.build(activity.supportFragmentManager)
        }
    }
}
