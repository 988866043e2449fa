/*
 * Turns the yq response into the two invitation texts: the plain SMS text for the phone panel, and
 * for the WeChat panel the desc text followed by a tappable suffix that opens the QR dialog
 * through PatientYqLinkSpan. A response whose code is not 1, or whose data is null, leaves both
 * views untouched.
 */
package com.selvovel.healthlittle.ui.management.Invitational

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import utils.ResponseUtils
import utils.StringUtils
import com.selvovel.healthlittle.entity.PatientYqEntity
import kotlinx.coroutines.flow.FlowCollector

class PatientYqCollector(
    private val activity: PatientInvitationActivity
) : FlowCollector<PatientYqEntity> {
    override suspend fun emit(value: PatientYqEntity) {
        onYqLoaded(value)
    }

    private suspend fun onYqLoaded(yqInfo: PatientYqEntity) {
        if (ResponseUtils.code(yqInfo) == 1) {
            if (yqInfo.data != null) {
                activity.binding.phoneMsg.text = "" + yqInfo.data.sms
                val builder = SpannableStringBuilder()
                val linkText = "" + yqInfo.data.desc
                // An empty desc returns here after phoneMsg has already been set, so wxMsg keeps
                // its previous text.
                if (StringUtils.isEmpty(linkText)) {
                    return
                }
                // The appended suffix is exactly 8 characters long, so length - 8 marks where it
                // starts; for a 3-character desc the text is 11 long, gray covers 0 to 3 and the
                // blue link covers 3 to 11.
                val viewTransText = "$linkText查看生成后的图片"
                builder.append(viewTransText)
                builder.setSpan(
                    PatientYqLinkSpan(activity),
                    viewTransText.length - 8,
                    viewTransText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                activity.binding.wxMsg.text = builder
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    viewTransText.length - 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#2684FF")),
                    viewTransText.length - 8,
                    viewTransText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                activity.binding.wxMsg.movementMethod = LinkMovementMethod.getInstance()
                activity.binding.wxMsg.text = builder
            }
        }
    }
}
